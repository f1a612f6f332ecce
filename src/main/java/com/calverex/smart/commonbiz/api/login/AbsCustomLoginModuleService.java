/*
 * Abstract service whose subclasses must implement custom login handling, given an Android Context
 * and a Bundle of arguments.
 */
package com.calverex.smart.commonbiz.api.login;

import android.content.Context;
import android.os.Bundle;

import unnamed.BaseService;

public abstract class AbsCustomLoginModuleService extends BaseService {
    public abstract void handleCustomLogin(Context context, Bundle bundle);
}

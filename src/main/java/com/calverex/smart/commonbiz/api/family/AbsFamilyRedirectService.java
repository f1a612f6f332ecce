/*
 * Abstract BaseService contract with one operation: redirect a Context to a URI with extras and
 * flags, returning a boolean.
 */
package com.calverex.smart.commonbiz.api.family;

import android.content.Context;
import android.os.Bundle;

import unnamed.BaseService;

public abstract class AbsFamilyRedirectService extends BaseService {

    public abstract boolean redirect(Context context, String uri, Bundle extras, int flags);
}

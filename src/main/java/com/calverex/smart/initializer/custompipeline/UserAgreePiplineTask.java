/*
 * Acts as a pipeline task whose route call does nothing; any invokeEvent, whatever its name or
 * arguments, logs and starts the user agreement step.
 */
package com.calverex.smart.initializer.custompipeline;

import android.content.Context;
import android.os.Bundle;

import unnamed.UrlRouter;
import unnamed.LogUtil;

public class UserAgreePiplineTask extends UrlRouter {
    @Override
    public void route(Context context, String url, Bundle args, int requestCode) {
    }

    @Override
    public void invokeEvent(String name, Bundle args) {
        LogUtil.d("pipeline", " UserAgreePiplineTask invokeEvent");
        UserAgreeScenarioType.startUserAgree();
    }
}

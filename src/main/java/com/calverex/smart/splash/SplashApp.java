/*
 * Routing component whose route method ignores every request. Its only behavior is in invokeEvent:
 * a global_user_event with a true login flag schedules a task four seconds later. That task
 * rechecks that the user is logged in, then asks the personal-center plugin's push instance for
 * the marketing status and ignores the answer.
 */
package com.calverex.smart.splash;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;

import androidx.annotation.Keep;

import com.calverex.sdk.core.PluginManager;
import com.calverex.smart.android.user.api.IBaseUser;
import com.calverex.smart.interior.api.IThingPersonalCenterPlugin;
import com.calverex.smart.sdk.api.IThingDataCallback;

import unnamed.UrlRouter;

@Keep
public class SplashApp extends UrlRouter {
    @Override
    public void route(Context context, String urlString, Bundle extras, int requestCode) {

    }

    @SuppressLint("all")
    private void afterLogin() {
        // The no-argument Handler binds to the calling thread's Looper, so invokeEvent has to run
        // on a thread that has one.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                final IBaseUser user = PluginManager.service(IBaseUser.class);
                // Login is rechecked when the task runs, since it may have changed during the
                // delay.
                if (user != null && user.isLogin()) {
                    final IThingPersonalCenterPlugin iThingPersonalCenterPlugin = PluginManager.service(IThingPersonalCenterPlugin.class);
                    if (iThingPersonalCenterPlugin != null) {
                        iThingPersonalCenterPlugin.getPushInstance().getMarketingStatus(new IThingDataCallback<Boolean>() {
                            @Override
                            public void onSuccess(Boolean result) {
                            }

                            @Override
                            public void onError(String errorCode, String errorMessage) {
                            }
                        });
                    }

                }
            }
        }, 4000);
    }

    @Override
    public void invokeEvent(String name, Bundle data) {
        // data is read without a null check; a missing "login" key reads as false and schedules
        // nothing.
        if ("global_user_event".equals(name)) {
            //登录成功事件
            if (data.getBoolean("login")) {
                afterLogin();
            }
        }
    }

}

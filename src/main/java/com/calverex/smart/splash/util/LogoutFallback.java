/*
 * Logout callback used after the final failed upgrade attempt. If logout fails, it refreshes
 * configuration, clears the session and reports failure; if logout succeeds, it finishes the flow
 * normally.
 */
package com.calverex.smart.splash.util;

import com.calverex.smart.android.user.api.ILogoutCallback;

class LogoutFallback implements ILogoutCallback {
    final UpgradeResultHandler resultHandler;

    LogoutFallback(UpgradeResultHandler handler) {
        resultHandler = handler;
    }

    @Override
    public void onError(String s, String s1) {
        resultHandler.flow.initConfig();
        resultHandler.flow.clearUserSession();
        if(resultHandler.listener!=null){
            resultHandler.listener.onUpgradeFailed(resultHandler.activity);
        }

    }

    @Override
    public void onSuccess() {
        resultHandler.flow.finishUpgrade(resultHandler.callback);
    }
}

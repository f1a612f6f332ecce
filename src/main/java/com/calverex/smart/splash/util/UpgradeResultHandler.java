/*
 * Receives the outcome of the online-user upgrade request for one UpgradeFlow. Success finishes
 * the flow; failure either offers a retry or, from the fourth failure on, logs out through
 * LogoutFallback.
 */
package com.calverex.smart.splash.util;

import android.app.Activity;

import com.calverex.smart.sdk.api.IResultCallback;

import unnamed.UpgradeErrorListener;

/**
 * UpgradeResultHandler结果回调
 * */
class UpgradeResultHandler implements IResultCallback {
    final CubeFusionFeatProxy.UpgradeFlow flow;

    final Activity activity;
    final UpgradeErrorListener listener;
    final CubeFusionFeatProxy.UserUpgradeCallback callback;

    UpgradeResultHandler(CubeFusionFeatProxy.UpgradeFlow flow1, Activity activity,
                  UpgradeErrorListener listener,
                  CubeFusionFeatProxy.UserUpgradeCallback callback) {
        flow = flow1;
        this.activity = activity;
        this.listener = listener;
        this.callback = callback;
    }

    @Override
    public void onError(String s, String s1) {
        if (flow.loadingDialog != null) {
            flow.loadingDialog.dismiss();
        }
        flow.retryCount++;
        // The count is incremented before the check, so failures 1 to 3 show the retry dialog and
        // the 4th starts logout. For example, three failures leave the count at 3, and the next
        // makes it 4.
        if (flow.retryCount < 4) {
            flow.showRetryDialog(activity,listener, callback);

        } else {
            flow.userPlugin.getUserInstance().logout(new LogoutFallback(this));
        }
    }

    @Override
    public void onSuccess() {
        if (flow.loadingDialog != null) {
            flow.loadingDialog.dismiss();
        }
        flow.finishUpgrade(callback);
    }
}

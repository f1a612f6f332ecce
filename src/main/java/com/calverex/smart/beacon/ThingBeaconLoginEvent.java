/*
 * Maps the global user event to beacon connection state: a login connects the shared BeaconManager
 * and a logout disconnects it, while routing does nothing.
 */
package com.calverex.smart.beacon;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import unnamed.BeaconManager;
import unnamed.UrlRouter;

public class ThingBeaconLoginEvent extends UrlRouter {
    @Override
    public void route(Context context, String urlBuilder, Bundle bundle, int requestCode) {

    }

    @Override
    public void invokeEvent(String content, Bundle bundle) {
        // Debug message is built but never logged
        new StringBuilder().append("invokeEvent() called with: eventName = [").append(content).append("], bundle = [")
                .append(bundle).append("]");
        // Any other event name leaves the connection as it is.
        if (TextUtils.equals(content, "global_user_event")) {
            // A bundle lacking the login key reads as false and so disconnects.
            boolean isLogin = bundle.getBoolean("login");
            if (isLogin) {
                BeaconManager.getInstance().connect();
            } else {
                BeaconManager.getInstance().disconnect();
            }
        }
    }
}

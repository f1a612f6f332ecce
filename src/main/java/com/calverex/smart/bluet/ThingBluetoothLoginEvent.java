/*
 * Router that ignores route requests and reacts only to "global_user_event". A true login flag
 * initialises the SDK and logs in; anything else destroys the SDK and logs out.
 */
package com.calverex.smart.bluet;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import unnamed.BluetoothAccountManager;
import unnamed.BluetoothSdkManager;
import unnamed.UrlRouter;

public class ThingBluetoothLoginEvent extends UrlRouter {

    @Override
    public void route(Context context, String s, Bundle bundle, int i) {

    }

    @Override
    public void invokeEvent(String eventName, Bundle eventData) {
        new StringBuilder().append("invokeEvent() called with: eventName = [").append(eventName).append("], bundle = [").append(eventData).append("]");

        // TextUtils.equals compares null safely, so a null eventName simply does not match.
        if (TextUtils.equals("global_user_event", eventName)) {
            // Bundle.getBoolean returns false for a missing key, so an event without "login" takes
            // the logout path.
            boolean login = eventData.getBoolean("login");

            if (login) {
                BluetoothSdkManager.getInstance().init();
                BluetoothAccountManager.getInstance().onLogin();
            } else {
                BluetoothSdkManager.getInstance().destroy();
                BluetoothAccountManager.getInstance().onLogout();
            }
        }
    }
}

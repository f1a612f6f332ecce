// Stand-in for the IoT platform SDK's base settings (ThingSmartSdk): the application, the app key
// and the SDK's event bus.
package com.calverex.smart.android.base;

import android.app.Application;

import com.calverex.smart.sdk.ThingBaseSdk;
import com.calverex.smart.standin.StandInEventBus;

public class ThingSmartSdk {

    public static String appkey;
    public static String appSecret;
    public static String channel;
    public static String buildInfo;
    public static boolean isDebug;

    public static void init(Application application, String key, String secret, String ch, String info) {
        ThingBaseSdk.setApplication(application);
        appkey = key;
        appSecret = secret;
        channel = ch;
        buildInfo = info;
    }

    public static Application getApplication() {
        return ThingBaseSdk.getApplication();
    }

    public static StandInEventBus getEventBus() {
        return ThingBaseSdk.getEventBus();
    }

    public static String getAppkey() {
        return appkey;
    }

    public static boolean isDebug() {
        return isDebug;
    }
}

// Stand-in for the IoT platform SDK's entry point (ThingSdk): init from the Application with the
// app's key and the region's API host, and the listener told when the session ends.
package com.calverex.smart.sdk;

import android.app.Application;

import com.calverex.smart.android.base.ThingSmartSdk;
import com.calverex.smart.android.base.provider.ApiUrlProvider;
import com.calverex.smart.android.user.api.INeedLoginWithTypeListener;
import com.calverex.smart.android.user.bean.LoginOutBean;
import com.calverex.smart.standin.StandInEventBus;

public class ThingSdk extends ThingBaseSdk {

    private static INeedLoginWithTypeListener needLoginListener;
    private static ApiUrlProvider apiUrlProvider;

    public static void init(Application application, String appKey, String appSecret, String channel,
                            String buildInfo, ApiUrlProvider provider) {
        ThingBaseSdk.setApplication(application);
        apiUrlProvider = provider;
        ThingSmartSdk.init(application, appKey, appSecret, channel, buildInfo);
    }

    public static void init(Application application, String appKey, String appSecret) {
        init(application, appKey, appSecret, null, null, null);
    }

    public static Application getApplication() {
        return ThingBaseSdk.getApplication();
    }

    public static StandInEventBus getEventBus() {
        return ThingBaseSdk.getEventBus();
    }

    public static ApiUrlProvider getApiUrlProvider() {
        return apiUrlProvider;
    }

    public static void setOnNeedLoginWithTypeListener(INeedLoginWithTypeListener listener) {
        needLoginListener = listener;
    }

    /** Ends the session: the listener the app set is told why. */
    public static void needLogin(String from) {
        INeedLoginWithTypeListener l = needLoginListener;
        if (l != null) l.onNeedLogin(new LoginOutBean(from));
    }
}

// Stand-in for the IoT platform SDK's ThingSmartNetWork: the SDK's network settings (region, country,
// OkHttp client, request headers). The app's API calls do not leave the phone here: Business answers
// them from the stand-in cloud.
package com.calverex.smart.android.network;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import okhttp3.OkHttpClient;

public class ThingSmartNetWork {

    /** Whether the SDK runs inside the app (not as a bare SDK build): it does. */
    public static boolean mSdk = true;
    public static String envTag;
    public static boolean mPacketCaptureEnabled;
    private static boolean langDebug;
    private static String configCountryCode;
    private static Object homeSdkConfig;
    private static OkHttpClient okHttpClient;

    public static synchronized OkHttpClient getOkHttpClient() {
        if (okHttpClient == null) okHttpClient = new OkHttpClient();
        return okHttpClient;
    }

    public static synchronized void setOkHttpClient(OkHttpClient client) {
        okHttpClient = client;
    }

    public static void cancelAllNetwork() {
        OkHttpClient c = okHttpClient;
        if (c != null) c.dispatcher().cancelAll();
    }

    public static Map<String, String> getRequestHeaders() {
        Map<String, String> h = new HashMap<>();
        h.put("Accept-Language", Locale.getDefault().toLanguageTag());
        if (configCountryCode != null) h.put("countryCode", configCountryCode);
        return h;
    }

    public static void setLangDebug(boolean on) {
        langDebug = on;
    }

    public static boolean isLangDebug() {
        return langDebug;
    }

    public static void setConfigContryCode(String countryCode) {
        configCountryCode = countryCode;
    }

    public static String getConfigContryCode() {
        return configCountryCode;
    }

    public static void setHomeSdkConfig(Object config) {
        homeSdkConfig = config;
    }

    public static Object getHomeSdkConfig() {
        return homeSdkConfig;
    }

    /** Whether PSK configuration is switched off for AP pairing: it is not. */
    public static boolean closePSKConfig() {
        return false;
    }

    /** Whether AP pairing binds the network: 0, it does not. */
    public static int apNetBindEnable() {
        return 0;
    }
}

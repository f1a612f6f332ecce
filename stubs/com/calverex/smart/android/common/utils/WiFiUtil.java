// Stand-in for the IoT platform SDK's WiFiUtil: the phone's Wi-Fi (current network, joining one).
package com.calverex.smart.android.common.utils;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import com.calverex.smart.android.common.utils.callback.INetWorkCallback;

public class WiFiUtil {

    public static String getCurrentSSID(Context context) {
        WifiManager wm = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = wm == null ? null : wm.getConnectionInfo();
        if (info == null || info.getSSID() == null) return null;
        String s = info.getSSID();
        return s.startsWith("\"") && s.endsWith("\"") && s.length() > 1 ? s.substring(1, s.length() - 1) : s;
    }

    /**
     * Joins a Wi-Fi network; the callback hears when the phone is on it. On Android 10 and up, when the
     * callback hands a network callback, the network is asked of Android by its name and password and
     * Android answers on that callback. Otherwise the phone's Wi-Fi is not switched by the app here, so
     * only a network the phone is already on answers.
     */
    public static void enableNetwork(Context context, String ssid, String password, boolean hidden, int security, INetWorkCallback callback) {
        android.net.ConnectivityManager.NetworkCallback request = callback == null ? null : callback.defaultNetCallback();
        if (request != null && android.os.Build.VERSION.SDK_INT >= 29 && ssid != null) {
            android.net.wifi.WifiNetworkSpecifier.Builder spec = new android.net.wifi.WifiNetworkSpecifier.Builder().setSsid(ssid);
            if (password != null && !password.isEmpty()) spec.setWpa2Passphrase(password);
            android.net.ConnectivityManager cm = (android.net.ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            cm.requestNetwork(new android.net.NetworkRequest.Builder()
                    .addTransportType(android.net.NetworkCapabilities.TRANSPORT_WIFI)
                    .setNetworkSpecifier(spec.build()).build(), request);
            return;
        }
        if (callback != null && ssid != null && ssid.equals(getCurrentSSID(context))) {
            android.net.ConnectivityManager cm = (android.net.ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (cm != null && cm.getActiveNetwork() != null) callback.onAvailable(cm.getActiveNetwork());
        }
    }
}

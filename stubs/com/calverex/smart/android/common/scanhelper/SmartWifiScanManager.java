// Stand-in for the IoT platform SDK's SmartWifiScanManager: Wi-Fi scans from WifiManager, handed to the registered listeners.
package com.calverex.smart.android.common.scanhelper;

import android.content.Context;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;

import com.calverex.smart.android.common.scanhelper.bean.WifiScanBean;
import com.calverex.smart.sdk.api.IThingDataCallback;
import com.calverex.smart.standin.StandInCloud;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class SmartWifiScanManager {

    private static final List<IThingDataCallback<List<WifiScanBean>>> LISTENERS = new CopyOnWriteArrayList<>();

    public static void addWifiScanListener(IThingDataCallback<List<WifiScanBean>> listener) {
        if (listener != null) LISTENERS.add(listener);
    }

    public static void removeWifiScanListener(IThingDataCallback<List<WifiScanBean>> listener) {
        LISTENERS.remove(listener);
    }

    private static List<WifiScanBean> results(Context context) {
        WifiManager wm = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        List<WifiScanBean> out = new ArrayList<>();
        List<ScanResult> scan = wm == null ? null : wm.getScanResults();
        if (scan == null) return out;
        for (ScanResult r : scan) {
            WifiScanBean b = new WifiScanBean();
            b.ssid = r.SSID;
            b.bssid = r.BSSID;
            b.level = r.level;
            b.frequency = r.frequency;
            b.capabilities = r.capabilities;
            out.add(b);
        }
        for (WifiScanBean b : out) {
            for (WifiScanBean o : out) {
                if (b.ssid != null && b.ssid.equals(o.ssid) && b.getIsWifiType() != o.getIsWifiType()) b.wifiFrequencyType = 1;
            }
        }
        return out;
    }

    static void scanNow(Context context, IThingDataCallback<List<WifiScanBean>> callback) {
        List<WifiScanBean> r = results(context);
        if (callback != null) StandInCloud.get().post(() -> callback.onSuccess(r));
    }

    public static void startScan(Context context) {
        List<WifiScanBean> r = results(context);
        for (IThingDataCallback<List<WifiScanBean>> l : LISTENERS) StandInCloud.get().post(() -> l.onSuccess(r));
    }

    /** Whether the network of this SSID is on the band asked (2 = 5 GHz, else 2.4 GHz). */
    public static boolean determineWifiType(Context context, String ssid, int type) {
        for (WifiScanBean b : results(context)) {
            if (b.ssid != null && b.ssid.equals(ssid)) return type == 2 ? b.frequency > 4900 : b.frequency < 4900;
        }
        return false;
    }
}

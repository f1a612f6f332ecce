// Stand-in for the IoT platform SDK's WifiScanHelper: scans the Wi-Fi networks around the phone.
package com.calverex.smart.android.common.scanhelper;

import android.content.Context;

import com.calverex.smart.android.common.scanhelper.bean.WifiScanBean;
import com.calverex.smart.sdk.api.IThingDataCallback;

import java.util.List;

public class WifiScanHelper {

    private static final WifiScanHelper INSTANCE = new WifiScanHelper();

    public static WifiScanHelper getInstance() {
        return INSTANCE;
    }

    public void startScanWithType(Context context, int type, IThingDataCallback<List<WifiScanBean>> callback) {
        SmartWifiScanManager.scanNow(context, callback);
    }

    public void stopScan() {
    }
}

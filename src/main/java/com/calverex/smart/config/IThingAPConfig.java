package com.calverex.smart.config;

import android.content.Context;

import com.calverex.smart.home.sdk.bean.ApHandlerBean;
import com.calverex.smart.home.sdk.bean.WiFiInfoBean;
import com.calverex.smart.home.sdk.callback.IThingResultCallback;
import com.calverex.smart.interior.hardware.IDeviceActivatorConfigListener;
import com.calverex.smart.interior.hardware.IDeviceHardwareConfigListener;

import java.util.List;

/**
 * AP-mode network setup of a Wi-Fi device: the phone, on the device's hotspot, hands it the home
 * Wi-Fi and the pairing token, then can ask it for the Wi-Fi networks it sees or resume with other
 * credentials. {@code unnamed.ApConfigManager} implements it.
 */
public interface IThingAPConfig {

    void startConfigWithActivator(Context context, String ssid, String passwd, String token,
                                  IDeviceHardwareConfigListener listener, IDeviceActivatorConfigListener activatorConfigListener);

    void queryWifiList(ApHandlerBean apHandlerBean, IThingResultCallback<List<WiFiInfoBean>> callback);

    int resumeApConfigWifi(ApHandlerBean apHandlerBean);

    void stopConfig();

    void resetState();
}

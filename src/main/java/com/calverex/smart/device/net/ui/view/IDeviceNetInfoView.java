package com.calverex.smart.device.net.ui.view;

import com.calverex.smart.sdk.api.wifibackup.api.bean.CurrentWifiInfoBean;

/**
 * Callbacks for showing the device's current Wi-Fi details or a failed load.
 */
public interface IDeviceNetInfoView {
    /**
     * 显示当前设备的 wifi 信息
     *
     * @param wifiInfoBean 当前设备的 wifi 信息
     */
    void showCurrentWifiInfo(CurrentWifiInfoBean wifiInfoBean);

    void showFailure();
}

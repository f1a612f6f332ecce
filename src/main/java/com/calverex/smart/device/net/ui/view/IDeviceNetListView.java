/*
 * Callbacks a presenter uses to push a device's Wi-Fi list, error messages, a per-SSID connection
 * result and failures to its screen.
 */
package com.calverex.smart.device.net.ui.view;

import com.calverex.smart.sdk.api.wifibackup.api.bean.BackupWifiBean;

import java.util.List;

/**
 * 设备连接 wifi 列表的回调
 */
public interface IDeviceNetListView {
    void showDeviceWifiList(List<BackupWifiBean> wifiBeans);

    void showErrorMessage(String message);

    void showConnectResult(String ssid, int result);

    void showFailure();
}

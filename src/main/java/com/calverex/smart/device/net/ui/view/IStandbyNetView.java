/*
 * Implemented by StandbyNetActivity, which passes the current network and backup list to its
 * adapter, or asks to confirm leaving.
 */
package com.calverex.smart.device.net.ui.view;

import com.calverex.smart.sdk.api.wifibackup.api.bean.BackupWifiBean;

import java.util.List;

/**
 * 备用网络的 view 层
 */
public interface IStandbyNetView {
    void showCurrentWifi(BackupWifiBean wifiBean);

    void showBackupWifiList(List<BackupWifiBean> wifiBeans);

    void showExitDialog();
}

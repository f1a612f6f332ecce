// Stand-in for the IoT platform SDK's device Wi-Fi manager: reads the network a Wi-Fi device is on,
// keeps its backup networks and tells it to join another network, answered by the stand-in
// devices (com.calverex.smart.standin.StandInWifi) on the main thread.
package com.calverex.smart.sdk.api.wifibackup.api;

import com.calverex.smart.home.sdk.callback.IThingResultCallback;
import com.calverex.smart.sdk.api.wifibackup.api.bean.BackupWifiBean;
import com.calverex.smart.sdk.api.wifibackup.api.bean.CurrentWifiInfoBean;
import com.calverex.smart.standin.Calls;
import com.calverex.smart.standin.StandInWifi;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class WifiBackupManager {

    private final String devId;

    public WifiBackupManager(String devId) {
        this.devId = devId;
    }

    public void getCurrentWifiInfo(IThingResultCallback<CurrentWifiInfoBean> callback) {
        Calls.data(callback, () -> StandInWifi.current(devId));
    }

    public void getBackupNetworks(IThingResultCallback<List<BackupWifiBean>> callback) {
        Calls.data(callback, () -> StandInWifi.backups(devId));
    }

    /** Saves the list; passwords (by SSID) are given for the networks added since the last save. */
    public void saveBackupNetworks(List<BackupWifiBean> list, Map<String, String> passwords,
                                   IThingResultCallback<List<BackupWifiBean>> callback) {
        List<BackupWifiBean> copy = new ArrayList<>(list);
        Calls.data(callback, () -> StandInWifi.saveBackups(devId, copy, passwords));
    }

    public void joinNetwork(String ssid, String password, IThingResultCallback<CurrentWifiInfoBean> callback) {
        Calls.data(callback, () -> StandInWifi.join(devId, ssid, password));
    }

    public void joinBackupNetwork(String hash, IThingResultCallback<CurrentWifiInfoBean> callback) {
        Calls.data(callback, () -> StandInWifi.joinBackup(devId, hash));
    }
}

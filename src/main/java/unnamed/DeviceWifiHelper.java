package unnamed;

import com.calverex.sdk.os.ThingOSDevice;
import com.calverex.smart.sdk.api.wifibackup.api.bean.CurrentWifiInfoBean;
import com.calverex.smart.sdk.bean.DeviceBean;

/**
 * Says what the network page may offer for a device. A device on Wi-Fi (network 0) can always be
 * moved to another network and keep backups; a device on a wired or cellular link (1, 2) can do so
 * only when it has a Wi-Fi module, which its category code ("wf_...") tells.
 */
public class DeviceWifiHelper {

    private final String devId;

    public DeviceWifiHelper(String devId) {
        this.devId = devId;
    }

    private boolean hasWifiModule() {
        DeviceBean bean = ThingOSDevice.getDeviceBean(devId);
        return bean != null && bean.getCategoryCode() != null && bean.getCategoryCode().startsWith("wf_");
    }

    public boolean canSwitchDeviceWiFi(CurrentWifiInfoBean info) {
        return info != null && (info.network == 0 || hasWifiModule());
    }

    public boolean canUpdateDeviceBackupWiFiList(CurrentWifiInfoBean info) {
        return canSwitchDeviceWiFi(info);
    }
}

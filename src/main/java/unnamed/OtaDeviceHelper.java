package unnamed;

import com.calverex.smart.sdk.bean.DeviceBean;

/**
 * Which way a device takes its firmware.
 */
public final class OtaDeviceHelper {
    private OtaDeviceHelper() {
    }

    /** A Bluetooth-only device gets its firmware from the phone over Bluetooth, not from the cloud. */
    public static boolean needsSpecialUpgrade(DeviceBean deviceBean) {
        return deviceBean.isSingleBle() || deviceBean.isBeacon();
    }
}

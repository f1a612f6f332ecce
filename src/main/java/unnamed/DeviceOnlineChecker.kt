package unnamed

import com.calverex.smart.sdk.bean.DeviceBean

/** Whether a device is online, as the device itself reports. */
object DeviceOnlineChecker {
    @JvmStatic
    fun isOnline(deviceBean: DeviceBean): Boolean = deviceBean.isOnline
}

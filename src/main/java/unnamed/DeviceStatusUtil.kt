package unnamed

import com.calverex.smart.sdk.bean.DeviceBean

/** The security home's device cards: the status lamp lights while the device is online. */
object DeviceStatusUtil {
    fun shouldShowIndicator(device: DeviceBean): Boolean = device.isOnline
}

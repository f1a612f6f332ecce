package unnamed

import com.calverex.smart.sdk.bean.DeviceBean

/** A device of the current home from the device cache; null when the id is unknown. */
object DeviceLookup {
    @JvmStatic
    fun getDevice(devId: String?): DeviceBean? = DeviceSdkHelper.getDeviceBean(devId)
}

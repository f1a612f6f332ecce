package unnamed

import com.calverex.smart.home.sdk.ThingHomeSdk

/**
 * Whether the current home can run distributed and preset light scenes: that needs a gateway that runs scenes itself
 * (a Zigbee or Bluetooth mesh gateway of the home). No stand-in device is one.
 */
object SceneCapability {
    /** The current home's devices. */
    @JvmStatic
    fun current(): List<com.calverex.smart.sdk.bean.DeviceBean> =
        ThingHomeSdk.getDataInstance().getHomeDeviceList(AppContextProvider.currentHomeId())

    @JvmStatic
    fun isSupported(devices: List<com.calverex.smart.sdk.bean.DeviceBean>): Boolean = devices.any { it.isZigBeeWifi || it.isSigMeshWifi }
}

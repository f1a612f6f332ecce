package unnamed

import com.calverex.smart.ota.ui.kit.bean.BeaconMethod
import com.calverex.smart.ota.ui.kit.bean.DirectConnectionMethod
import com.calverex.smart.ota.ui.kit.bean.GalaxyLinkMethod
import com.calverex.smart.ota.ui.kit.bean.MeshMethod
import com.calverex.smart.ota.ui.kit.bean.OtaMethod
import com.calverex.smart.ota.ui.kit.bean.SingleBleMethod
import com.calverex.smart.ota.ui.kit.bean.WifiMethod
import com.calverex.smart.sdk.bean.DeviceBean

/** What the firmware pages ask of a device in the device cache. */
object OtaDeviceRepository {

    @JvmStatic
    fun getDevice(devId: String?): DeviceBean? = DeviceSdkHelper.getDeviceBean(devId)

    @JvmStatic
    fun findDevice(devId: String?): DeviceBean? = getDevice(devId)

    @JvmStatic
    fun getDeviceBean(devId: String?): DeviceBean? = getDevice(devId)

    @JvmStatic
    fun getDeviceName(devId: String?): String = getDevice(devId)?.name ?: ""

    /** How the device takes its firmware, by the kind of its link; null for an unknown device. */
    @JvmStatic
    fun getOtaMethod(devId: String?): OtaMethod? {
        val device = getDevice(devId) ?: return null
        return when {
            device.isBeacon -> BeaconMethod
            device.isSingleBle -> SingleBleMethod
            (device.isSigMesh || device.isBleMesh) && !device.isSigMeshWifi && !device.isBleMeshWifi -> MeshMethod
            device.isZigBeeSubDev -> GalaxyLinkMethod
            device.isLocalDevice -> DirectConnectionMethod
            else -> WifiMethod
        }
    }

    /** A device behind a gateway. */
    @JvmStatic
    fun isSubDevice(devId: String?): Boolean = !getDevice(devId)?.parentDevId.isNullOrEmpty()

    /** A Wi-Fi device that also has a Bluetooth link. */
    @JvmStatic
    fun isWifiBleDevice(devId: String?): Boolean = getDevice(devId)?.let { it.isWifiDevice && it.isBluetooth } ?: false

    /**
     * A device reached on the local network only, not bound in the cloud: the phone joins its own
     * network to reach it, and only the production cloud serves its firmware.
     */
    @JvmStatic
    fun needsApConnect(devId: String?): Boolean = getDevice(devId)?.isLocalDevice ?: false

    @JvmStatic
    fun isEnvLimited(devId: String?): Boolean = needsApConnect(devId)
}

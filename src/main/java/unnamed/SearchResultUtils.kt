package unnamed

import com.calverex.smart.activator.core.kit.bean.ThingActivatorScanDeviceBean
import com.calverex.smart.activator.search.result.bean.ThingDisplayActiveBean
import com.calverex.smart.device.list.api.bean.RoomUIBean
import com.calverex.smart.home.sdk.ThingHomeSdk
import com.calverex.smart.sdk.bean.DeviceBean

/**
 * The search result pages' helpers: their log lines, the devices a route names by id, and the current home's rooms.
 */
object SearchResultUtils {

    private const val TAG = "SearchResult"

    @JvmStatic
    fun debug(msg: String) = ActivatorLogger.debug("$TAG: $msg")

    @JvmStatic
    fun info(msg: String) = ActivatorLogger.info("$TAG: $msg")

    /** The SDK's devices with these ids; an id the SDK does not hold is left out. */
    @JvmStatic
    fun getDeviceBeans(devIds: List<String>): List<DeviceBean> =
        devIds.mapNotNull { ThingHomeSdk.getDataInstance().getDeviceBean(it) }

    /** Devices already in the home, shown as added. */
    @JvmStatic
    fun toDisplayBeans(devices: List<DeviceBean>): List<ThingDisplayActiveBean> = devices.map { device ->
        ThingDisplayActiveBean(scanBean = ThingActivatorScanDeviceBean(device.devId, device.name, device.iconUrl)).apply {
            devId = device.devId
            deviceState = DeviceStateType.DEVICE_COMPLETE_STATE
        }
    }

    /** The current home's rooms; none without a home. */
    @JvmStatic
    fun getRoomList(): List<RoomItem> {
        val home = ThingHomeSdk.getDataInstance().getHomeBean(HomeContextUtils.getCurrentHomeId()) ?: return emptyList()
        return home.rooms.orEmpty().map { room ->
            RoomItem(RoomUIBean().apply {
                id = room.roomId
                name = room.name
            })
        }
    }
}

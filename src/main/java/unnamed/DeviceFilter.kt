package unnamed

import com.calverex.smart.device.list.api.IRelationManager
import com.calverex.smart.device.list.api.data.IDeviceFilter
import com.calverex.smart.sdk.bean.DeviceBean

/**
 * The devices the home's device list shows: all but the sub-devices of a Matter bridge, which the
 * bridge's own page lists.
 */
class DeviceFilter(private val relationManager: IRelationManager) : IDeviceFilter<DeviceBean> {

    override fun filter(list: List<DeviceBean>): List<DeviceBean> = MatterBridgeSubDeviceFilter().filter(list)

    companion object {
        /** Whether the home's device list leaves this device out (a Matter bridge's sub-device). */
        @JvmStatic
        fun isFiltered(deviceBean: DeviceBean): Boolean = MatterBridgeSubDeviceFilter().filter(listOf(deviceBean)).isEmpty()

        /** Devices whose room can't be edited here: a device shared with the user belongs to another home. */
        @JvmStatic
        fun isExcluded(devId: String?): Boolean {
            if (devId.isNullOrEmpty()) return false
            return DeviceCacheAccessor.getInstance().getDeviceManager().getDeviceBean(devId)?.isShare == true
        }

        @JvmStatic
        fun isExcluded(deviceBean: DeviceBean): Boolean = isExcluded(deviceBean.devId)

        /** Kinds whose groups run through a gateway or mesh: without a parent they can't group. */
        @JvmStatic
        fun isSupportedGroupDevice(deviceBean: DeviceBean): Boolean =
            deviceBean.isZigBeeSubDev || deviceBean.isSigMesh || deviceBean.isBlueMesh
    }
}

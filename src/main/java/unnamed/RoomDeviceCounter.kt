/*
 * Sets each room's devSize to its device count plus its group count, after both lists pass through
 * the filters of the device list service. updateRoomDeviceCounts walks every room of every room
 * group. For each room it fetches both lists by room id from the home plugin's data instance,
 * filters them and writes the sum back into the room object in place.
 */
package unnamed

import com.calverex.sdk.core.PluginManager
import com.calverex.smart.common.ktx.serviceOf
import com.calverex.smart.device.list.api.service.AbsDeviceListService
import com.calverex.smart.family.bean.RoomGroupBean
import com.calverex.smart.interior.api.IThingHomePlugin
import com.calverex.smart.sdk.bean.DeviceBean
import com.calverex.smart.sdk.bean.GroupBean

object RoomDeviceCounter {
    /**
     * Resolved lazily, so the service is only looked up the first time a list is filtered.
     */
    private val deviceListServiceLazy = lazy { serviceOf(AbsDeviceListService::class) }
    private val plugin = PluginManager.service<IThingHomePlugin>(IThingHomePlugin::class.java)

    private val deviceListService: AbsDeviceListService?
        get() = deviceListServiceLazy.value

    // On failure the unfiltered list is returned
    private fun filterDevices(deviceList: List<DeviceBean>?): List<DeviceBean>? {
        return deviceList?.let { devices ->
            try {
                // If the service, O1() or the filter is null, this yields null rather than the
                // input list, and the caller counts that as zero.
                deviceListService?.O1()?.deviceFilter?.filter(devices)
            } catch (e: Exception) {
                e.printStackTrace()
                devices
            }
        }
    }

    // On failure the unfiltered list is returned
    private fun filterGroups(groupList: List<GroupBean>?): List<GroupBean>? {
        return groupList?.let { groups ->
            try {
                deviceListService?.O1()?.groupFilter?.filter(groups)
            } catch (e: Exception) {
                e.printStackTrace()
                groups
            }
        }
    }

    fun updateRoomDeviceCounts(roomGroupBeanList: ArrayList<RoomGroupBean>?) {
        roomGroupBeanList?.forEach { roomGroup ->
            roomGroup.rooms?.forEach { room ->
                val deviceList = filterDevices(plugin.dataInstance?.getRoomDeviceList(room.roomId))
                // A null list counts as 0; for example, 3 devices and 2 groups give devSize 5.
                val deviceCount = deviceList?.size ?: 0

                val groupList = filterGroups(plugin.dataInstance?.getRoomGroupList(room.roomId))
                val groupCount = groupList?.size ?: 0

                room.devSize = deviceCount + groupCount
            }
        }
    }
}

package unnamed

import com.calverex.smart.device.list.api.bean.RoomUIBean
import com.calverex.smart.device.list.api.data.IDeviceListDataSource
import com.calverex.smart.device.list.api.data.IRoomDataProvider

/**
 * The device list's room data (its rooms and their hide tips). Set in the device list's config by
 * DeviceInitializeService; the device list UI hub takes a source's rooms from it.
 */
class MockRoomProvider : IRoomDataProvider {
    /** The source's home's rooms in their order, as the list's room beans. */
    fun getRooms(source: IDeviceListDataSource): List<RoomUIBean> {
        val home = source.homeBean ?: return emptyList()
        return home.rooms.orEmpty().sortedBy { it.displayOrder }.map { room ->
            RoomUIBean().apply {
                id = room.roomId
                name = room.name
                relationId = home.homeId.toString()
            }
        }
    }
}

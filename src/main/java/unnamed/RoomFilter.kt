package unnamed

import com.calverex.smart.common.ktx.serviceOf
import com.calverex.smart.device.list.api.bean.RoomUIBean
import com.calverex.smart.device.list.api.bean.ui.HomeItemUIBean
import com.calverex.smart.device.list.api.service.AbsDeviceDataService
import com.calverex.smart.device.list.api.ui.IRoomFilter

/**
 * Puts each item of the device list in its room: an item whose room is not one of the home's
 * rooms (none, or one since removed) goes into the default room, the page with all devices.
 */
class RoomFilter : IRoomFilter {

    override fun applyFilter(oldDatas: MutableList<HomeItemUIBean>, defaultRoom: RoomUIBean) {
        val roomIds = serviceOf<AbsDeviceDataService>()?.getDeviceDataApi()?.getUIDataContainer()
            ?.roomList.orEmpty().map { it.id.toString() }.toSet()
        for (item in oldDatas) {
            if (item.room !in roomIds) {
                item.room = defaultRoom.id.toString()
                item.roomName = defaultRoom.name
            }
        }
    }
}

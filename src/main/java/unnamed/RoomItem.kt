package unnamed

import com.calverex.smart.device.list.api.bean.RoomUIBean

/** A room offered for a found device, and whether the user chose it. */
class RoomItem(val room: RoomUIBean) {
    var isSelected: Boolean = false
}

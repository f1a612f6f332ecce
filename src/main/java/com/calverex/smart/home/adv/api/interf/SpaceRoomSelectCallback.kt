package com.calverex.smart.home.adv.api.interf

import com.calverex.smart.device.list.api.bean.IRoomUIBean

/** Told the room chosen on a space page; null when none is. */
interface SpaceRoomSelectCallback {
    fun onRoomSelected(room: IRoomUIBean?)
}

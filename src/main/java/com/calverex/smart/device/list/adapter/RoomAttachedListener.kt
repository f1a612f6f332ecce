package com.calverex.smart.device.list.adapter

import com.calverex.smart.device.list.api.bean.IRoomUIBean

/** Told when a room's page is attached to the window. */
interface RoomAttachedListener {
    fun onRoomAttached(room: IRoomUIBean)
}

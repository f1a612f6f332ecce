package com.calverex.smart.home.adv.api.interf

import com.calverex.smart.device.list.api.bean.IRoomUIBean

/** Told which room's page became the active one. */
interface OnRoomActiveListener {
    fun onRoomActive(room: IRoomUIBean)
}

package com.calverex.smart.scene.home.optimize

/** A room's tap in the scene home's room list: the room and its place in the list. */
interface OnRoomClickListener {
    fun onRoomClick(roomId: Long, position: Int)
}

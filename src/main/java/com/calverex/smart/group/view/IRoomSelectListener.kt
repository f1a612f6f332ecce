package com.calverex.smart.group.view

/** A room was chosen or let go in a room list that allows several. */
interface IRoomSelectListener {
    fun onRoomSelected(roomId: Long)

    fun onRoomUnselected(roomId: Long)
}

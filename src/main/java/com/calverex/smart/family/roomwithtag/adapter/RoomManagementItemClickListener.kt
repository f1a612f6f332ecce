package com.calverex.smart.family.roomwithtag.adapter

import android.view.View

/** The rows of the room-tag manager's room list (RoomManagementAdapter). */
interface RoomManagementItemClickListener {
    fun onTagClick(tagId: Long, tagName: String, view: View)

    fun onRoomClick(roomId: Long)

    fun onAddTagClick()

    fun onAddRoomClick()
}

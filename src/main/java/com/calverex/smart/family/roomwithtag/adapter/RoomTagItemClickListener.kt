package com.calverex.smart.family.roomwithtag.adapter

import com.calverex.smart.family.bean.RoomBean

/** Taps on the rooms of a tag's room page (RoomTagRoomListAdapter): take a room off the tag, or put one under it. */
interface RoomTagItemClickListener {
    fun onRemoveRoom(room: RoomBean)

    fun onAddRoom(room: RoomBean)
}

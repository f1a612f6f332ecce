package com.calverex.smart.family.room.bean

/** A camera of the room, offered for the room's video view; [isChecked] when chosen. */
data class RoomVideoDevBean(
    val devId: String,
    val name: String?,
    val iconUrl: String?,
    var isChecked: Boolean
)

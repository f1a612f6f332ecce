package com.calverex.smart.mix.home.bean

/** One tab of the room-tag home: the home itself, a room, or a room tag with its rooms. */
interface IMixRoomTagTabBean {
    val id: Long
    val name: String

    fun isTag(): Boolean = false
}

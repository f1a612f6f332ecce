package com.calverex.smart.mix.home.bean

import java.io.Serializable

/** A room's tab (or a room's page inside a tag's tab); its id is the room id. */
data class MixRoomTabBean(
    val roomId: Long,
    val roomName: String,
    val roomTagId: Long = 0L
) : IMixRoomTagTabBean, Serializable {

    override val id: Long
        get() = roomId

    override val name: String
        get() = roomName
}

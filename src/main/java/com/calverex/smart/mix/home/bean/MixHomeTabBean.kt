package com.calverex.smart.mix.home.bean

/** The first tab of the room-tag home: the whole home's cards. */
data class MixHomeTabBean(override val name: String) : IMixRoomTagTabBean {
    override val id: Long
        get() = -1L
}

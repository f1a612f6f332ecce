package com.calverex.smart.home.adv.pop

/** One line of the room menu: a room tag (a group) or a room. */
interface ITextBean {
    val name: String
    val roomTagId: Long
    val roomId: Long

    fun isGroup(): Boolean
}

/** A room tag's line; roomId is its first room (-1 when it has none). */
data class RoomTagTextBean(override val name: String, override val roomTagId: Long, override val roomId: Long) : ITextBean {
    override fun isGroup(): Boolean = true
}

/** A room's line; a room that stands under a tag (roomTagId not 0) belongs to that tag's group. */
data class RoomTextBean(override val name: String, override val roomTagId: Long, override val roomId: Long) : ITextBean {
    override fun isGroup(): Boolean = roomTagId != 0L
}

fun interface RoomListItemClickListener {
    fun onItemClick(bean: ITextBean)
}

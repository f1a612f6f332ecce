package com.calverex.smart.group.bean

/** A room offered for choosing; [isCheck] while it is chosen. */
class RoomEntry(val roomId: Long, val name: String?, var isCheck: Boolean = false)

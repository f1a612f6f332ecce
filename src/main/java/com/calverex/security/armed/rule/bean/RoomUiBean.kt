package com.calverex.security.armed.rule.bean

/** A room page of the device rule list: the room's id (-1: every device) and the tab's name. */
class RoomUiBean(val roomId: Long, val name: String)

package com.calverex.smart.home.adv.api.mix

/** A room tag's tab and the room its page shows (-1: none). */
data class MixRoomTab(val roomTagId: Long, var roomId: Long)

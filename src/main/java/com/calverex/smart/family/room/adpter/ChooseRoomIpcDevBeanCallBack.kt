package com.calverex.smart.family.room.adpter

/** The room camera list's choice changed: [isCheckAll] is whether any camera is chosen now. */
interface ChooseRoomIpcDevBeanCallBack {
    fun onCheckChanged(isCheckAll: Boolean): Boolean
}

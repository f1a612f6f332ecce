package com.calverex.smart.device.list

/** A page that scrolls back to the top of the device list; shouldCheck also refreshes the room shown. */
interface IScroller {
    fun checkScroll(shouldCheck: Boolean)
}

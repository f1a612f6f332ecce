package com.calverex.smart.device.list

/** What turns the room pages (the device list's pager). */
interface Switcher

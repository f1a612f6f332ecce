package com.calverex.security.arm.plugin.bean

/** A row of the mode device list: its type and the item it shows. */
class SecurityModeListMultiBean<T>(val itemType: Int, val data: T?)

package com.calverex.security.armed.rule.bean

import com.calverex.smart.sdk.bean.DeviceBean

/** A row of the device rule list: the device, and whether it is always armed (24-hour mode). */
class DeviceStatusUiBean(val device: DeviceBean, private val alwaysArmed: Boolean) {
    fun is24h(): Boolean = alwaysArmed
}

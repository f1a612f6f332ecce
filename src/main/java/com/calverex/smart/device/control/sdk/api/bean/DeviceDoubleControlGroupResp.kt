package com.calverex.smart.device.control.sdk.api.bean

/** A device's linkage group: its main device (null when the device is in none) and the linked devices' ids. */
data class DeviceDoubleControlGroupResp(
    val parentDevId: String?,
    val devIds: List<String>,
)

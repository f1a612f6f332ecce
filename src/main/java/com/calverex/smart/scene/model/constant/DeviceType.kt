package com.calverex.smart.scene.model.constant

/** What a device action acts on: one device, or a group of devices (executor "deviceGroupDpIssue"). */
enum class DeviceType {
    COMMON_DEVICE,
    GROUP_DEVICE,
}

/** A data point's step action: up (high) or down (low) by a percentage; [type] is the action data's type. */
enum class DeviceStepType(val type: String) {
    LOW("low"),
    HIGH("high"),
}

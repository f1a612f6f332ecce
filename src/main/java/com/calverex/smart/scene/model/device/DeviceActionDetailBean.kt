package com.calverex.smart.scene.model.device

/**
 * A function of a device (one data point) on the device action page: the device or group it acts
 * on, its name, its data ([DeviceActionData], one a data point), and the page it opens instead,
 * when it has one.
 */
class DeviceActionDetailBean(
    val entityId: String?,
    val functionName: String?,
    val deviceActionDataList: List<Any>,
    val jumpUrl: String? = null,
)

package com.calverex.smart.device.control.sdk.api.bean

/**
 * Which data point of the linked device follows which of the main device (dpIdMap), the main device's
 * data points (dpIds) and the linked device's (subDpIds).
 */
data class DeviceDoubleControlDPRelationResp(
    val dpIdMap: Map<String, String>?,
    val dpIds: List<String>,
    val subDpIds: List<String>,
)

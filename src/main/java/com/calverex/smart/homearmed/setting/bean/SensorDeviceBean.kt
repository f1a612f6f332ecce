/*
 * Pairs a rule id with a device that may be null, plus a link flag that defaults to false.
 */
package com.calverex.smart.homearmed.setting.bean

import com.calverex.smart.sdk.bean.DeviceBean

data class SensorDeviceBean(var ruleId: String,var deviceBean: DeviceBean?,var isLink: Boolean=false)

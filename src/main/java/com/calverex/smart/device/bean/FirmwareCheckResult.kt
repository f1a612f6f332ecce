package com.calverex.smart.device.bean

/** The devices of the home that can take the same firmware as the device shown (a batch upgrade). */
class FirmwareCheckResult(val deviceList: List<String>) {
    val isSupportGroup: Boolean
        get() = deviceList.isNotEmpty()
}

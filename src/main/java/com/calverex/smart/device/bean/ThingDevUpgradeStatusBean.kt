package com.calverex.smart.device.bean

import com.calverex.sdk.device.enums.UpgradeModeEnum
import com.calverex.smart.ota.ui.kit.bean.UpgradeStatusEnum

/**
 * A device's upgrade as it runs: the firmware (firmwareType), its status, the percent done and the
 * seconds left (negative when unknown), and on a failure the error. isCloudError: errorMsg is the
 * cloud's own text.
 */
class ThingDevUpgradeStatusBean(
    var firmwareType: Int,
    var status: UpgradeStatusEnum,
    var progress: Int = -1,
    var remainTime: Int = -1
) {
    var errorCode: String? = null
    var errorMsg: String = ""
    var statusTitle: String? = null
    var statusText: String = ""
    var isCloudError: Boolean = false
    var upgradeModelEnum: UpgradeModeEnum? = null
}

package com.calverex.smart.ota.ui.kit.bean

/**
 * A device row of the batch upgrade list: otaStatus in the codes of UpgradeStatusEnum, isSelect 0
 * (not selectable), 1 (unselected) or 2 (selected); gwName the gateway it sits behind, if any.
 */
class UpgradeDevUIBean(var devId: String, var otaStatus: Int) {
    var devName: String = ""
    var devIcon: String? = null
    var productId: String? = null
    var gwName: String? = null
    var firmwareType: Int = -1
    var otaVersionInfo: String = ""
    var upgradeDesc: String = ""
    var canUpgrade: Boolean = true
    var warningRemind: String = ""
    var isSupportUpdate: Boolean = true
    var notSupportedError: String? = null
    var isSelect: Int = 0
}

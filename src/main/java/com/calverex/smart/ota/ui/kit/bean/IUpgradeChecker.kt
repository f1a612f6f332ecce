package com.calverex.smart.ota.ui.kit.bean

import com.calverex.smart.android.device.bean.UpgradeInfoBean

/** Asks the user what an upgrade needs before it starts; next runs once the user agrees. */
interface IUpgradeChecker {
    fun check(next: (() -> Unit)?)

    fun refreshData(devId: String, upgradeList: List<UpgradeInfoBean>)
}

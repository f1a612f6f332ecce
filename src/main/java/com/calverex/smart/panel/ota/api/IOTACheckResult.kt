package com.calverex.smart.panel.ota.api

import com.calverex.smart.android.device.bean.UpgradeInfoBean
import com.calverex.smart.panel.newota.manager.OTABaseCheckManager.CheckStatusEnum

/** The answer of a firmware check: the device's firmware list and its state, or the error. */
interface IOTACheckResult {
    fun onStatusChecked(upgradeInfo: MutableList<UpgradeInfoBean>?, statusEnum: CheckStatusEnum?)

    fun onError(code: String?, error: String?)
}

package com.calverex.smart.datadashboard.adapter

import com.calverex.smart.home.adv.api.bean.datadashboard.DeviceDpDataCardBean

/** The dashboard's edit list: a row's remove icon was tapped (the item and its position). */
interface DeviceDashBoardManagerCallback {
    fun onItemRemove(dp: DeviceDpDataCardBean, pos: Int)
}

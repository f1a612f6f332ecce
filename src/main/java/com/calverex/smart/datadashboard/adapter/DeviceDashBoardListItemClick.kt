package com.calverex.smart.datadashboard.adapter

import com.calverex.smart.home.adv.api.bean.datadashboard.DeviceDpDataCardBean

/** Taps on the dashboard's list: a DP item, or the footer that adds one. */
interface DeviceDashBoardListItemClick {
    fun onItemClick(dp: DeviceDpDataCardBean)

    fun onAddClick()
}

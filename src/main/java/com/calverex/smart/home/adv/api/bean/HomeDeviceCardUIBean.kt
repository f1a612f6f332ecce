package com.calverex.smart.home.adv.api.bean

import com.calverex.smart.device.list.api.bean.ui.HomeItemUIBean

/** A device or group card's data: the device list's item for it. */
class HomeDeviceCardUIBean(var homeItemUIBean: HomeItemUIBean? = null) : HomeCardDataDiff {
    override fun hasSameContent(other: HomeCardDataDiff?): Boolean =
        other is HomeDeviceCardUIBean && other.homeItemUIBean == homeItemUIBean
}

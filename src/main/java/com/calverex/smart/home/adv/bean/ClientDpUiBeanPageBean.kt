package com.calverex.smart.home.adv.bean

import com.calverex.smart.device.list.api.bean.ui.HomeItemUIBean
import com.calverex.smart.uibizcomponents.homedevicefunction.bean.HomeDeviceFunctionDataBean

/** One page (of up to four) of a large device card's functions: the card's item, the page's index and its functions. */
class ClientDpUiBeanPageBean(
    val data: HomeItemUIBean,
    val page: Int,
    val functions: List<HomeDeviceFunctionDataBean>,
)

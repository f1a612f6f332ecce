package unnamed

import com.calverex.smart.device.list.api.bean.ui.HomeItemUIBean
import com.calverex.smart.uibizcomponents.homedevicefunction.bean.HomeDeviceFunctionDataBean

/** One page (number [index]) of a large device card's functions: up to four of [data]'s functions. */
class DeviceFunctionPage(
    val data: HomeItemUIBean,
    val index: Int,
    val functions: List<HomeDeviceFunctionDataBean>,
)

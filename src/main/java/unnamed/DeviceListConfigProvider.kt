package unnamed

import com.calverex.smart.common.ktx.serviceOf
import com.calverex.smart.device.list.api.service.AbsDeviceListService

/**
 * 懒加载设备列表配置
 */
internal val DeviceListConfigProvider = {
    serviceOf<AbsDeviceListService>()!!.O1()
}

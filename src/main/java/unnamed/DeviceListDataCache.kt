package unnamed

import com.calverex.smart.common.ktx.serviceOf
import com.calverex.smart.device.list.api.bean.DeviceListData
import com.calverex.smart.device.list.api.service.AbsDeviceDataService

/** The device list's current rooms and cards, as the data service holds them. */
object DeviceListDataCache {
    fun currentData(): DeviceListData {
        val container = serviceOf<AbsDeviceDataService>()?.getDeviceDataApi()?.getUIDataContainer()
        return DeviceListData(
            container?.getRooms()?.filterNotNull().orEmpty(),
            container?.map?.values?.toList().orEmpty()
        )
    }
}

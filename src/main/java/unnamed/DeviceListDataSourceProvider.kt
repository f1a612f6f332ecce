package unnamed

import com.calverex.smart.common.ktx.serviceOf
import com.calverex.smart.commonbiz.api.family.AbsFamilyService
import com.calverex.smart.device.list.api.data.IDeviceDataApi
import com.calverex.smart.device.list.api.data.IDeviceListDataSource
import com.calverex.smart.device.list.api.service.AbsDeviceDataService
import com.calverex.smart.home.sdk.ThingHomeSdk
import com.calverex.smart.home.sdk.bean.HomeBean

/**
 * The device list's data source. Set in the device list's config by DeviceInitializeService.
 */
class DeviceListDataSourceProvider {
    /** The device list data's loader (the data service's). */
    fun getDataApi(): IDeviceDataApi? = serviceOf<AbsDeviceDataService>()?.getDeviceDataApi()

    /** The current home's data source (null before a home is chosen). */
    fun getDataSource(): IDeviceListDataSource? {
        val homeId = serviceOf<AbsFamilyService>()?.currentHomeId ?: 0L
        if (homeId == 0L) return null
        return object : IDeviceListDataSource {
            override fun getHomeBean(): HomeBean? = ThingHomeSdk.getDataInstance().getHomeBean(homeId)
        }
    }
}

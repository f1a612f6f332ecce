package unnamed

import com.calverex.smart.device.list.api.data.IDeviceListDataSource
import com.calverex.smart.sdk.bean.DeviceBean

/**
 * The device list's resolver of a data source's devices. Set in the device list's config by DeviceInitializeService.
 */
class DataSourceResolver {
    /** The devices of a data source's home (none without a source or home). */
    fun getDevices(source: IDeviceListDataSource?): List<DeviceBean> = source?.homeBean?.deviceList ?: emptyList()
}

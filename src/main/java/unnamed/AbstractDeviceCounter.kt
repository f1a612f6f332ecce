package unnamed

import com.calverex.smart.device.list.api.OnDataMapperListener
import com.calverex.smart.device.list.api.data.IDataUpdateListener
import com.calverex.smart.device.list.api.data.IDeviceUIDataContainer
import com.calverex.smart.device.list.api.data.minor.IMinorDataCache
import com.calverex.smart.sdk.bean.DeviceBean

/**
 * A count of the home's devices kept as minor data of the device list. A counter that maps
 * devices (OnDataMapperListener of DeviceBean) is run over the list's devices at each update of
 * the list data.
 */
abstract class AbstractDeviceCounter<T> : IMinorDataCache<T>, IDataUpdateListener {

    abstract fun getCountForId(id: Any): T

    override fun getDataById(id: Any): T = getCountForId(id)

    protected open fun notifyCountChanged(count: T) {
        logInfo("${javaClass.simpleName} => count changed")
    }

    @Suppress("UNCHECKED_CAST")
    override fun onDataUpdate(container: IDeviceUIDataContainer, fromRequest: Boolean) {
        (this as? OnDataMapperListener<DeviceBean>)?.let { DeviceBeanMapper.map(container, it) }
    }
}

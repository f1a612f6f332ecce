package unnamed

import com.calverex.smart.common.ktx.serviceOf
import com.calverex.smart.commonbiz.api.AbsDeviceService
import com.calverex.smart.device.list.api.bean.DeviceListConfig
import com.calverex.smart.device.list.api.bean.ui.HomeItemUIBean
import com.calverex.smart.device.list.api.data.IDeviceListDataSource
import com.calverex.smart.device.list.data.ICacheUpdater
import com.calverex.smart.device.list.data.business.IDeviceDataBusiness
import com.calverex.smart.sdk.bean.DeviceBean

/** Maps the home's devices (its own, then those shared with it) to the device list's cards ("dev-<devId>"). */
class DeviceDataMapper(
    private val businessProxy: IDeviceDataBusiness,
    private val dataContainer: BeanManager,
    private val cacheUpdater: ICacheUpdater,
    private val config: DeviceListConfig,
) : DeviceBeanRepository<DeviceBean> {
    private var options = MapperOptions.forDevices()

    @Volatile
    private var mapped: List<DeviceBean> = emptyList()

    fun setOptions(options: MapperOptions) {
        this.options = options
    }

    private fun devicesOf(dataSource: IDeviceListDataSource): List<DeviceBean> {
        val home = dataSource.homeBean ?: return emptyList()
        val devices = home.deviceList + home.sharedDeviceList
        return config.deviceFilter?.a(devices) ?: devices
    }

    override fun getEntityId(data: DeviceBean) = "dev-" + data.devId

    override fun getDpValue(data: DeviceBean, dpId: String, tag: Long): Any? =
        if (dpId == "_online_") data.isOnline else data.dps?.get(dpId)

    override fun collectIds(dataSource: IDeviceListDataSource): List<Any> = devicesOf(dataSource).map { getEntityId(it) }

    override fun resolveId(id: String): Any = DeviceIdUtils.getDevId(id)

    override fun refreshDeviceData(dataSource: IDeviceListDataSource, fromRequest: Boolean) {
        val roomNames = dataSource.homeBean?.rooms?.associate { it.roomId to it.name }.orEmpty()
        val map = dataContainer.getMap()
        devicesOf(dataSource).forEach { device ->
            val item = map.getOrPut(getEntityId(device)) { HomeItemUIBean().apply { id = getEntityId(device) } }
            item.name = device.name
            item.iconUrl = device.iconUrl
            item.isOnline = device.isOnline
            item.isShared = device.isShare
            item.isBluetooth = device.isBluetooth
            item.room = device.roomId.toString()
            item.roomName = roomNames[device.roomId]
        }
    }

    override suspend fun updateDeviceData(dataSource: IDeviceListDataSource, fromRequest: Boolean) {
        val devices = devicesOf(dataSource)
        val map = dataContainer.getMap()
        devices.forEach { device ->
            map[getEntityId(device)]?.switchStatus =
                serviceOf<AbsDeviceService>()?.getDeviceDpParser(device.devId)?.switchDp?.switchStatus ?: 0
        }
        mapped = devices
    }

    override fun mappedData(): List<DeviceBean> = mapped
}

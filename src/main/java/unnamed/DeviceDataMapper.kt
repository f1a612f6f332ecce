/*
 * Supplies the device list with the home's devices and fills each device's card from its
 * DeviceBean. Card keys get a "dev-" prefix and resolveId strips it again, so a key and a device
 * id convert both ways.
 */
package unnamed

import com.calverex.smart.device.list.api.bean.DeviceListConfig
import com.calverex.smart.device.list.api.bean.ui.HomeItemUIBean
import com.calverex.smart.device.list.api.data.IDeviceListDataSource
import com.calverex.smart.device.list.data.ICacheUpdater
import com.calverex.smart.device.list.data.business.IDeviceDataBusiness
import com.calverex.smart.sdk.bean.DeviceBean

/** Maps the home's devices (its own, then those shared with it) to the device list's cards ("dev-<devId>"). */
class DeviceDataMapper(
    businessProxy: IDeviceDataBusiness,
    dataContainer: BeanManager,
    cacheUpdater: ICacheUpdater,
    private val config: DeviceListConfig,
) : HomeItemMapper<DeviceBean>(dataContainer) {

    /**
     * Without a home bean there is nothing to map. The config's filter, when set, decides which
     * devices stay; otherwise all are kept.
     */
    override fun entitiesOf(dataSource: IDeviceListDataSource): List<DeviceBean> {
        val home = dataSource.homeBean ?: return emptyList()
        val devices = home.deviceList + home.sharedDeviceList
        return config.deviceFilter?.filter(devices) ?: devices
    }

    override fun parserId(data: DeviceBean): String = data.devId

    /**
     * For devId "abc" the card key is "dev-abc", which resolveId turns back into "abc".
     */
    override fun getEntityId(data: DeviceBean) = "dev-" + data.devId

    /**
     * "_online_" reads the online flag instead of a data point. Any other id is looked up in dps,
     * giving null when dps is null or lacks it. The tag plays no part.
     */
    override fun getDpValue(data: DeviceBean, dpId: String, tag: Long): Any? =
        if (dpId == "_online_") data.isOnline else data.dps?.get(dpId)

    override fun resolveId(id: String): Any = DeviceIdUtils.getDevId(id)

    override fun fillCard(item: HomeItemUIBean, data: DeviceBean, roomNames: Map<Long, String?>, dataSource: IDeviceListDataSource) {
        item.name = data.name
        item.iconUrl = data.iconUrl
        item.isOnline = data.isOnline
        item.isShared = data.isShare
        item.isBluetooth = data.isBluetooth
        // The room id as text; roomName stays null when roomNames has no entry for that id.
        item.room = data.roomId.toString()
        item.roomName = roomNames[data.roomId]
    }
}

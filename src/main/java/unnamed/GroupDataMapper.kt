package unnamed

import com.calverex.smart.common.ktx.serviceOf
import com.calverex.smart.commonbiz.api.AbsDeviceService
import com.calverex.smart.device.list.api.bean.DeviceListConfig
import com.calverex.smart.device.list.api.bean.ui.HomeItemUIBean
import com.calverex.smart.device.list.api.data.IDeviceListDataSource
import com.calverex.smart.device.list.data.ICacheUpdater
import com.calverex.smart.device.list.data.business.IDeviceDataBusiness
import com.calverex.smart.sdk.bean.GroupBean

/** Maps the home's groups (its own, then those shared with it) to the device list's cards ("group-<groupId>"). */
class GroupDataMapper(
    private val businessProxy: IDeviceDataBusiness,
    private val dataContainer: BeanManager,
    private val cacheUpdater: ICacheUpdater,
    private val config: DeviceListConfig,
) : DeviceBeanRepository<GroupBean> {
    private var options = MapperOptions.forGroups()

    @Volatile
    private var mapped: List<GroupBean> = emptyList()

    fun setOptions(options: MapperOptions) {
        this.options = options
    }

    private fun groupsOf(dataSource: IDeviceListDataSource): List<GroupBean> {
        val home = dataSource.homeBean ?: return emptyList()
        val groups = home.groupList + home.sharedGroupList
        return config.groupFilter?.a(groups) ?: groups
    }

    override fun getEntityId(data: GroupBean) = "group-" + data.id

    override fun getDpValue(data: GroupBean, dpId: String, tag: Long): Any? =
        if (dpId == "_online_") data.isOnline else data.dps?.get(dpId)

    override fun collectIds(dataSource: IDeviceListDataSource): List<Any> = groupsOf(dataSource).map { getEntityId(it) }

    override fun resolveId(id: String): Long = DeviceIdUtils.getGroupId(id)

    override fun refreshDeviceData(dataSource: IDeviceListDataSource, fromRequest: Boolean) {
        val home = dataSource.homeBean ?: return
        val roomNames = home.rooms?.associate { it.roomId to it.name }.orEmpty()
        val map = dataContainer.getMap()
        groupsOf(dataSource).forEach { group ->
            val item = map.getOrPut(getEntityId(group)) { HomeItemUIBean().apply { id = getEntityId(group) } }
            item.name = group.name
            item.iconUrl = group.iconUrl
            item.isGroup = true
            item.isOnline = group.isOnline
            item.isShared = home.sharedGroupList.contains(group)
            item.room = group.roomId.toString()
            item.roomName = roomNames[group.roomId]
        }
    }

    override suspend fun updateDeviceData(dataSource: IDeviceListDataSource, fromRequest: Boolean) {
        val groups = groupsOf(dataSource)
        val map = dataContainer.getMap()
        groups.forEach { group ->
            map[getEntityId(group)]?.switchStatus =
                serviceOf<AbsDeviceService>()?.getDeviceDpParser(group.id.toString())?.switchDp?.switchStatus ?: 0
        }
        mapped = groups
    }

    override fun mappedData(): List<GroupBean> = mapped
}

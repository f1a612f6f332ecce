/*
 * Turns the home's groups into device-list cards. entitiesOf gathers the groups, the id methods
 * map each group to its card key and back, and fillCard copies name, icon, online state and room
 * onto a card, using the room-name map it is given.
 */
package unnamed

import com.calverex.smart.device.list.api.bean.DeviceListConfig
import com.calverex.smart.device.list.api.bean.ui.HomeItemUIBean
import com.calverex.smart.device.list.api.data.IDeviceListDataSource
import com.calverex.smart.device.list.data.ICacheUpdater
import com.calverex.smart.device.list.data.business.IDeviceDataBusiness
import com.calverex.smart.sdk.bean.GroupBean

/** Maps the home's groups (its own, then those shared with it) to the device list's cards ("group-<groupId>"). */
class GroupDataMapper(
    businessProxy: IDeviceDataBusiness,
    dataContainer: BeanManager,
    cacheUpdater: ICacheUpdater,
    private val config: DeviceListConfig,
) : HomeItemMapper<GroupBean>(dataContainer) {

    override fun entitiesOf(dataSource: IDeviceListDataSource): List<GroupBean> {
        val home = dataSource.homeBean ?: return emptyList()
        // Own groups come first, then shared ones. When the config has a group filter, its output
        // replaces this list.
        val groups = home.groupList + home.sharedGroupList
        return config.groupFilter?.filter(groups) ?: groups
    }

    override fun parserId(data: GroupBean): String = data.id.toString()

    override fun getEntityId(data: GroupBean) = "group-" + data.id

    /**
     * The pseudo dp "_online_" reads the group's online flag. Any other id reads the group's dps
     * map, giving null when the map or the key is absent.
     */
    override fun getDpValue(data: GroupBean, dpId: String, tag: Long): Any? =
        if (dpId == "_online_") data.isOnline else data.dps?.get(dpId)

    override fun resolveId(id: String): Long = DeviceIdUtils.getGroupId(id)

    override fun fillCard(item: HomeItemUIBean, data: GroupBean, roomNames: Map<Long, String?>, dataSource: IDeviceListDataSource) {
        item.name = data.name
        item.iconUrl = data.iconUrl
        item.isGroup = true
        item.isOnline = data.isOnline
        // The card is marked shared only when the home's shared list contains this group, as
        // judged by the group bean's equality.
        item.isShared = dataSource.homeBean?.sharedGroupList?.contains(data) == true
        item.room = data.roomId.toString()
        item.roomName = roomNames[data.roomId]
    }
}

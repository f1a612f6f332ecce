/*
 * Exposes rooms, groups, devices, shared lists and the home id from one HomeBean, taken from the
 * constructor or, when that is null, from the family service's current home. The home is resolved
 * lazily on first use and then kept for the object's lifetime, so a later change of current home
 * is not seen. Every getter returns an empty list or 0 when no home is available.
 */
package unnamed

import com.calverex.smart.commonbiz.api.family.AbsFamilyService
import com.calverex.smart.common.ktx.serviceOf
import com.calverex.smart.device.list.api.bean.RoomUIBean
import com.calverex.smart.home.sdk.bean.HomeBean
import com.calverex.smart.sdk.bean.DeviceBean
import com.calverex.smart.sdk.bean.GroupBean

class HomeDataProviderImpl(
    private val homeBean: HomeBean?
) : BaseHomeDataProvider() {

    private val familyService: AbsFamilyService by lazy {
        // This lookup only runs when the constructor home is null, and it throws if no
        // AbsFamilyService is registered.
        serviceOf(AbsFamilyService::class)!!
    }

    private val cachedHome: HomeBean? by lazy {
        homeBean ?: familyService.getCurrentHome()
    }

    override fun getRooms(): List<RoomUIBean> {
        val homeId = cachedHome?.homeId ?: 0L
        return cachedHome?.rooms?.map { roomBean ->
            RoomUIBean().apply {
                id = roomBean.roomId
                name = roomBean.name
                // Every room carries the owning home's id as text, so rooms from the same home
                // share one relationId.
                relationId = homeId.toString()
            }
        } ?: arrayListOf()
    }

    override fun getGroups(): List<GroupBean> {
        return cachedHome?.groupList ?: arrayListOf()
    }

    override fun getDevices(): List<DeviceBean> {
        return cachedHome?.deviceList ?: arrayListOf()
    }

    override fun getSharedGroups(): List<GroupBean> {
        return cachedHome?.sharedGroupList ?: arrayListOf()
    }

    override fun getSharedDevices(): List<DeviceBean> {
        return cachedHome?.sharedDeviceList ?: arrayListOf()
    }

    override fun getHomeId(): Long {
        return cachedHome?.homeId ?: 0L
    }

    override fun hasCache(): Boolean {
        return cachedHome != null
    }
}

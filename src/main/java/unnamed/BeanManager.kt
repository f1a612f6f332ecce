package unnamed

import com.calverex.smart.common.ktx.serviceOf
import com.calverex.smart.device.list.api.bean.IRoomUIBean
import com.calverex.smart.device.list.api.bean.RoomUIBean
import com.calverex.smart.device.list.api.bean.ui.HomeItemUIBean
import com.calverex.smart.device.list.api.data.IDeviceDataApi
import com.calverex.smart.device.list.api.service.AbsDeviceDataService
import com.calverex.smart.device.list.api.service.AbsDeviceListService
import com.calverex.smart.home.sdk.ThingHomeSdk
import com.calverex.smart.home.sdk.callback.IThingDeviceUpgradeStatusCallback
import com.calverex.smart.sdk.bean.DeviceBean
import com.calverex.smart.sdk.bean.GroupBean
import java.util.concurrent.ConcurrentHashMap

/**
 * The beans behind the device list: the current home's devices and groups by id, and the list
 * data's controller (its cache, rooms, cards and UI).
 */
class BeanManager private constructor() {

    /** The current home's devices (by devId) or groups (by group id), its own and shared ones. */
    @Suppress("UNCHECKED_CAST")
    fun <T> beanStore(type: Class<T>): Map<String, T> {
        val homeId = serviceOf<AbsDeviceListService>()?.getDeviceListConfig()?.relationManager?.getCurrentHomeId() ?: 0L
        val home = ThingHomeSdk.getDataInstance().getHomeBean(homeId) ?: return emptyMap()
        return when (type) {
            DeviceBean::class.java -> (home.deviceList + home.sharedDeviceList).associateBy { it.devId } as Map<String, T>
            GroupBean::class.java -> (home.groupList + home.sharedGroupList).associateBy { it.id.toString() } as Map<String, T>
            else -> emptyMap()
        }
    }

    private val repositories = ConcurrentHashMap<Class<*>, BeanRepository>()

    /** The beans of one kind the list has mapped, by id (devId, group id). */
    fun repositoryOf(type: Class<*>): BeanRepository = repositories.getOrPut(type) { BeanRepository(type) }

    /**
     * The mapped beans of one kind, taken from the current home when first asked; a removed bean
     * is taken again at its next use. The upgrade status each device reported is kept beside it.
     */
    inner class BeanRepository(private val type: Class<*>) {

        private val beans = ConcurrentHashMap<String, Any>()

        private val upgradeStatus = ConcurrentHashMap<String, IThingDeviceUpgradeStatusCallback.UpgradeStatusEnum>()

        @Suppress("UNCHECKED_CAST")
        fun <T> get(id: Any?): T? {
            val key = id?.toString() ?: return null
            return (beans[key] ?: beanStore(type)[key]?.also { beans[key] = it }) as T?
        }

        fun remove(id: Any?) {
            id?.toString()?.let { beans.remove(it) }
        }

        fun updateUpgradeStatus(bean: DeviceBean, status: IThingDeviceUpgradeStatusCallback.UpgradeStatusEnum?) {
            if (status == null) upgradeStatus.remove(bean.devId) else upgradeStatus[bean.devId] = status
        }
    }

    @Volatile
    private var rooms: List<IRoomUIBean> = emptyList()

    /** The list's cards by key (the device list data's, writable). */
    fun getMap(): MutableMap<String, HomeItemUIBean> = deviceListController.getMap()

    /** The rooms the device list UI hub last applied. */
    fun getRooms(): List<IRoomUIBean> = rooms

    fun setRooms(rooms: List<IRoomUIBean>?) {
        this.rooms = rooms.orEmpty()
    }

    /** Rebuilds the device list from the data already loaded. */
    fun refresh() {
        dataApi()?.refresh()
    }

    /** The device list data's controller. */
    object DeviceListDataController {

        fun updateCache() {
            dataApi()?.updateCache()
        }

        fun refreshCache() {
            dataApi()?.refresh()
        }

        fun getRoomList(): List<RoomUIBean> = dataApi()?.getUIDataContainer()?.roomList.orEmpty()

        /** The loaded cards, writable so a family switch can drop them; an empty writable map before any load. */
        fun getMap(): MutableMap<String, HomeItemUIBean> =
            dataApi()?.getUIDataContainer()?.map as? MutableMap<String, HomeItemUIBean> ?: HashMap()

        fun updateUI(fromRequest: Boolean) {
            serviceOf<AbsDeviceListService>()?.refreshUI()
        }
    }

    companion object {

        @JvmStatic
        val instance = BeanManager()

        @JvmStatic
        val deviceListController = DeviceListDataController

        private fun dataApi(): IDeviceDataApi? = serviceOf<AbsDeviceDataService>()?.getDeviceDataApi()
    }
}

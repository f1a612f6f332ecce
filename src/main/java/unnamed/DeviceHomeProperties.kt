/*
 * Sets up two lazily built, concurrent maps from property keys to getter lambdas, each calling an
 * accessor with the receiver T and the Long argument. The basic map holds every key of the full
 * map plus the online, upgrade, BLE, hint, dp name and query-status keys. Both maps read the
 * device list config, which comes from a service lookup that must succeed on first access.
 */
package unnamed

import com.calverex.smart.common.ktx.serviceOf
import com.calverex.smart.device.list.api.bean.DeviceListConfig
import com.calverex.smart.device.list.api.data.IRoomDataProvider2
import com.calverex.smart.device.list.api.service.AbsDeviceListService
import com.calverex.smart.device.list.data.IHomeProperties
import java.util.concurrent.ConcurrentHashMap

abstract class DeviceHomeProperties<T> : IHomeProperties<T> {

    /**
     * The lookup runs once on first access; a missing service makes the !! throw a
     * NullPointerException.
     */
    val deviceListConfig : DeviceListConfig by lazy {
        serviceOf(AbsDeviceListService::class)!!.getDeviceListConfig()
    }

    private val fullGetters: ConcurrentHashMap<String, (T.(Long) -> Any?)> by lazy {
        ConcurrentHashMap<String, (T.(Long) -> Any?)>().apply {
            // Inside each lambda, this is the T receiver rather than the map, and it is the Long
            // argument.
            this["_id_"] = { getId(this, it) }
            this["_name_"] = { getName(this, it) }
            this["_icon_"] = { getIcon(this, it) }
            this["_node_"] = { getNode(this, it) }
            // The room check runs once when the map is first built, so later config changes do not
            // add or remove the _room_belong_ key.
            val mockRoomProvider = deviceListConfig.mockRoomProvider
            // The room getter is only registered when the mock room provider enables it
            if (mockRoomProvider is IRoomDataProvider2 && mockRoomProvider.isRoomSupported()) {
                this["_room_belong_"] = { getRoom(this, it) }
            }
            this["_share_"] = { isShareDevice(this, it) }
            this["_all_sort_id_"] = { getAllSortId(this, it) }
            this["_room_sort_id_"] = { getRoomSortId(this, it) }
            this["_local_dev_"] = { isLocalDevice(this, it) }
        }
    }

    private val basicGetters : ConcurrentHashMap<String, (T.(Long) -> Any?)> by lazy {
        ConcurrentHashMap<String, (T.(Long) -> Any?)>().apply {
            this["_id_"] = { getId(this, it) }
            this["_name_"] = { getName(this, it) }
            this["_icon_"] = { getIcon(this, it) }
            this["_node_"] = { getNode(this, it) }
            val mockRoomProvider = deviceListConfig.mockRoomProvider
            // The room getter is only registered when the mock room provider enables it
            if (mockRoomProvider is IRoomDataProvider2 && mockRoomProvider.isRoomSupported()) {
                this["_room_belong_"] = { getRoom(this, it) }
            }
            this["_online_"] = { isOnline(this, it) }
            this["_upgrade_"] = { isUpgrading(this, it) }
            this["_share_"] = { isShareDevice(this, it) }
            this["_all_sort_id_"] = { getAllSortId(this, it) }
            this["_room_sort_id_"] = { getRoomSortId(this, it) }
            this["_blex_"] = { getBleXDeviceStatus(this, it) }
            this["_ble_online_"] = { getBleOnlineStatus(this, it) }
            this["_local_dev_"] = { isLocalDevice(this, it) }
            this["_hint_"] = { getHint(this, it) }
            this["_DP_NAME_"] = { getDpName(this, it) }
            this["_need_query_dp_status_"] = { needQueryDpStatus(this, it) }
        }
    }

    /**
     * Returns the live map, so callers see getters added later through addPropertyGetter.
     */
    override fun getPropertyGetters(): ConcurrentHashMap<String, T.(Long) -> Any?> {
        return basicGetters
    }

    override fun getFullPropertyGetters(): ConcurrentHashMap<String, T.(Long) -> Any?> {
        return fullGetters
    }

    /**
     * Replaces any getter already stored under the same name, and touches only the basic map, so
     * the full map never receives added keys.
     */
    override fun addPropertyGetter(name: String, getter: T.(Long) -> Any?) {
        logInfo("addPropertyGetter => $name")
        basicGetters[name] = getter
    }
}

package unnamed

import com.calverex.smart.device.list.api.bean.RoomUIBean
import com.calverex.smart.device.list.api.bean.ui.HomeItemUIBean
import com.calverex.smart.device.list.api.data.IDeviceUIDataContainer
import com.calverex.smart.device.list.api.data.minor.IMinorDataCache
import com.calverex.smart.device.list.api.data.minor.IMinorDataCacheManager
import java.util.concurrent.ConcurrentHashMap

/**
 * The device list's copy of the home's data, kept by the data listeners (rooms, cards), and the
 * list's minor data caches by kind.
 */
class DeviceDataContainer : IDeviceUIDataContainer, IMinorDataCacheManager {

    @Volatile
    var roomItems: List<RoomUIBean> = emptyList()

    @Volatile
    var items: Map<String, HomeItemUIBean> = emptyMap()

    private val caches = ConcurrentHashMap<Class<*>, IMinorDataCache<*>>()

    override fun getRoomList(): List<RoomUIBean> = roomItems

    override fun getMap(): Map<String, HomeItemUIBean> = items

    override fun <T> register(type: Class<T>, cache: IMinorDataCache<T>) {
        caches[type] = cache
    }

    /** Other name of register. */
    fun <T> registerRepository(type: Class<T>, cache: IMinorDataCache<T>) = register(type, cache)
}

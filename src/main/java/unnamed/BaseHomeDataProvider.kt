package unnamed

import com.calverex.smart.device.list.api.bean.RoomUIBean
import com.calverex.smart.sdk.bean.DeviceBean
import com.calverex.smart.sdk.bean.GroupBean

/** One home's data as lists: its rooms, its own and shared devices and groups, its id. */
abstract class BaseHomeDataProvider {
    abstract fun getRooms(): List<RoomUIBean>

    abstract fun getGroups(): List<GroupBean>

    abstract fun getDevices(): List<DeviceBean>

    abstract fun getSharedGroups(): List<GroupBean>

    abstract fun getSharedDevices(): List<DeviceBean>

    abstract fun getHomeId(): Long

    /** Whether the provider has a home to answer from. */
    abstract fun hasCache(): Boolean
}

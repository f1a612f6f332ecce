package unnamed

import com.calverex.smart.common.ktx.serviceOf
import com.calverex.smart.commonbiz.api.family.AbsFamilyService
import com.calverex.smart.home.sdk.ThingHomeSdk
import com.calverex.smart.sdk.api.IResultCallback
import com.calverex.smart.sdk.bean.DeviceBean
import com.calverex.smart.sdk.bean.GroupBean

/**
 * The group pages' view of the current home: its devices, groups and rooms, from the home SDK.
 */
object RoomManager {

    val currentHomeId: Long
        get() = serviceOf<AbsFamilyService>()?.currentHomeId ?: 0L

    @JvmStatic
    fun getGroupBean(groupId: Long): GroupBean? = ThingHomeSdk.getDataInstance().getGroupBean(groupId)

    @JvmStatic
    fun getDeviceBean(devId: String): DeviceBean? = ThingHomeSdk.getDataInstance().getDeviceBean(devId)

    /** Puts a new group into a room, then goes on: the group stands whether or not the room took it. */
    fun addGroupToRoom(roomId: Long, groupId: Long, next: () -> Unit) {
        ThingHomeSdk.newRoomInstance(roomId).addGroup(groupId, object : IResultCallback {
            override fun onError(code: String?, error: String?) = next()
            override fun onSuccess() = next()
        })
    }
}

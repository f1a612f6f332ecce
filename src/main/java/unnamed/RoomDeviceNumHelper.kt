package unnamed

import com.calverex.smart.home.sdk.ThingHomeSdk

/** Counts the devices and groups a room holds, as the home's cached data knows them. */
object RoomDeviceNumHelper {
    @JvmStatic
    fun getDeviceNumber(homeId: Long, roomId: Long, callback: (Int) -> Unit) {
        val data = ThingHomeSdk.getDataInstance()
        val num = (data.getRoomDeviceList(roomId)?.size ?: 0) + (data.getRoomGroupList(roomId)?.size ?: 0)
        callback(num)
    }
}

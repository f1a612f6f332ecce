/*
 * Builds the whole-house device rows from the home SDK's data instance, joining each device to its
 * room by device id.
 */
package unnamed

import com.calverex.smart.home.adv.api.bean.DeviceItemUIBean
import com.calverex.smart.home.adv.api.interf.IWHCacheRepository
import com.calverex.smart.home.sdk.ThingHomeSdk

/** The whole-house device list as the phone holds it: the home's devices with their rooms. */
class WholeHouseCacheRepository : IWHCacheRepository {

    override fun getAllDeviceList(homeId: Long): List<DeviceItemUIBean> {
        val data = ThingHomeSdk.getDataInstance()
        // A home with no list gives no rows; each row's first field is its position, and a device
        // without a room gets room id 0 and no room name.
        return data.getHomeDeviceList(homeId).orEmpty().mapIndexed { index, device ->
            val room = data.getDeviceRoomBean(device.devId)
            DeviceItemUIBean(
                index, device.devId, device.name, device.iconUrl.orEmpty(), device.isOnline,
                device.isBluetooth, false, device.isShare, false, room?.roomId ?: 0L,
                room?.name.orEmpty(), false, false
            )
        }
    }
}

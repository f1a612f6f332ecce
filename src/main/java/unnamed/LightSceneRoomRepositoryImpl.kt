package unnamed

import com.calverex.light.android.scene.bean.ThingLightAreaBean
import com.calverex.smart.home.sdk.ThingHomeSdk
import com.calverex.smart.light.scene.api.repository.LightSceneRoomRepository
import javax.inject.Inject

/** The home's rooms as areas, each with the devices and groups the SDK's home data puts in it. */
class LightSceneRoomRepositoryImpl @Inject constructor() : LightSceneRoomRepository {
    override suspend fun observeAreaFlow(homeId: Long): List<ThingLightAreaBean> =
        ThingHomeSdk.getDataInstance().getHomeRoomList(homeId).map { room ->
            ThingLightAreaBean().apply {
                roomId = room.roomId
                name = room.name
                deviceList = ArrayList(room.deviceList)
                groupList = ArrayList(room.groupList)
            }
        }
}

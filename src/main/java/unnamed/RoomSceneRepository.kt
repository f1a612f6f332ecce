package unnamed

import com.calverex.smart.android.base.ApiParams
import com.calverex.smart.android.network.Business

/**
 * A room's scenes in the cloud. The tree names no API for them: thing.m.room.scene.save is named
 * after this caller (saveRoomScenes).
 */
class RoomSceneRepository {
    private val business = Business()

    /** Keeps these scenes (rule ids), in this order, as the room's scenes. */
    fun saveRoomScenes(homeId: Long, roomId: Long, ruleIds: List<String>, listener: Business.ResultListener<Boolean>) {
        val params = ApiParams(API_SAVE, "1.0").apply {
            putPostData("homeId", homeId)
            putPostData("roomId", roomId)
            putPostData("ruleIds", ruleIds)
        }
        business.asyncRequestBoolean(params, listener)
    }

    companion object {
        const val API_SAVE = "thing.m.room.scene.save"
    }
}

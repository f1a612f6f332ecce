package unnamed

import android.app.Activity
import android.content.Intent
import com.calverex.device.base.info.view.IConfigRoomDevView
import com.calverex.sdk.core.PluginManager
import com.calverex.smart.commonbiz.relation.api.AbsRelationService
import com.calverex.smart.interior.api.IThingHomePlugin
import com.calverex.smart.sdk.api.IResultCallback

/**
 * The position page: lists the current home's rooms and moves a device or group into a room (or
 * out of its room). A move that succeeds ends the page with RESULT_OK, the room's id and name
 * ("intent_action_roomid", "intent_action_roomname"); one that fails shows the cloud's error.
 */
class ConfigRoomDevPresenter(private val activity: Activity, private val view: IConfigRoomDevView) {

    private val homePlugin: IThingHomePlugin? get() = PluginManager.service(IThingHomePlugin::class.java)

    fun loadRooms() {
        val relation = ServiceManager.getInstance().getService(AbsRelationService::class.java.name) as AbsRelationService?
        val homeId = relation?.getCurrentSpaceId() ?: 0L
        view.showRooms(homePlugin?.dataInstance?.getHomeRoomList(homeId).orEmpty())
    }

    fun moveDeviceToRoom(roomId: Long, devId: String?, roomName: String?) {
        homePlugin?.newRoomInstance(roomId)?.addDevice(devId, done(roomId, roomName))
    }

    fun moveGroupToRoom(roomId: Long, groupId: Long, roomName: String?) {
        homePlugin?.newRoomInstance(roomId)?.addGroup(groupId, done(roomId, roomName))
    }

    fun removeDeviceFromRoom(roomId: Long, devId: String?, roomName: String?) {
        homePlugin?.newRoomInstance(roomId)?.removeDevice(devId, done(-1L, roomName))
    }

    fun removeGroupFromRoom(roomId: Long, groupId: Long, roomName: String?) {
        homePlugin?.newRoomInstance(roomId)?.removeGroup(groupId, done(-1L, roomName))
    }

    fun onDestroy() {
    }

    private fun done(roomId: Long, roomName: String?) = object : IResultCallback {
        override fun onError(code: String?, error: String?) {
            ErrorMessageUtils.showErrorMessage(activity, code, error)
        }

        override fun onSuccess() {
            activity.setResult(Activity.RESULT_OK, Intent()
                .putExtra("intent_action_roomid", roomId)
                .putExtra("intent_action_roomname", roomName))
            activity.finish()
        }
    }
}

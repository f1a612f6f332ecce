package unnamed

import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment
import com.calverex.smart.android.mvp.presenter.BasePresenter
import com.calverex.smart.family.main.view.activity.RoomDeviceSettingActivity
import com.calverex.smart.family.room.iview.IRoomSettingFragment
import com.calverex.smart.home.sdk.ThingHomeSdk
import com.calverex.smart.home.sdk.bean.RoomInfoBean
import com.calverex.smart.sdk.api.IResultCallback

/**
 * The room settings page's logic: shows the room, renames and deletes it through the home SDK and
 * opens the room's devices page; the room's tag comes from the home's room tags (0 and the "none"
 * text when the room is under none).
 */
class RoomSettingPresenter(
    private val fragment: Fragment,
    private val view: IRoomSettingFragment,
    private val viewModel: RoomManagerViewModel
) : BasePresenter() {

    private var homeId = 0L
    private var roomId = 0L
    private var roomTagId = 0L

    init {
        viewModel.roomInfo.observe(fragment.viewLifecycleOwner) { view.showRoomInfo(it) }
        viewModel.roomGroups.observe(fragment.viewLifecycleOwner) { groups ->
            val tag = groups.firstOrNull { group -> group.roomGroupId != 0L && group.rooms.orEmpty().any { it.roomId == roomId } }
            roomTagId = tag?.roomGroupId ?: 0L
            view.showRoomName(tag?.roomGroupName)
        }
        viewModel.errorMessage.observe(fragment.viewLifecycleOwner) { view.showError(it) }
    }

    fun bindHomeAndRoom(homeId: Long, roomId: Long) {
        this.homeId = homeId
        this.roomId = roomId
    }

    fun loadRoomData() {
        // The page reads the room name back from the tag text view (rename, delete), so the name
        // goes there; the room name row's own view shows the tag.
        view.showTagName(ThingHomeSdk.getDataInstance().getRoomBean(roomId)?.name)
        view.showRoomName(null)
        viewModel.requestRoomInfo(homeId, roomId)
        viewModel.refreshRoomGroups()
    }

    fun getRoomTagId(): Long = roomTagId

    fun renameRoom(roomId: Long, name: String) {
        view.showLoadingDialog()
        ThingHomeSdk.newRoomInstance(roomId).updateRoom(name, object : IResultCallback {
            override fun onSuccess() {
                view.hideLoadingDialog()
                view.showTagName(name)
                viewModel.refreshRoomList()
            }

            override fun onError(code: String?, error: String?) {
                view.hideLoadingDialog()
                view.showError(error ?: code ?: "")
            }
        })
    }

    fun deleteRoom(roomId: Long) {
        view.showLoadingDialog()
        ThingHomeSdk.newHomeInstance(homeId).removeRoom(roomId, object : IResultCallback {
            override fun onSuccess() {
                view.hideLoadingDialog()
                view.closePage()
            }

            override fun onError(code: String?, error: String?) {
                view.hideLoadingDialog()
                view.showError(error ?: code ?: "")
            }
        })
    }

    /** Opens the room's devices page, where devices are moved into the room. */
    fun addDevices(context: Context, roomId: Long, roomName: String) = openRoomDevices(context, roomId, roomName)

    /** Opens the room's devices page, where devices are moved out of the room. */
    fun removeDevices(context: Context, roomId: Long, roomName: String) = openRoomDevices(context, roomId, roomName)

    private fun openRoomDevices(context: Context, roomId: Long, roomName: String) {
        val intent = Intent(context, RoomDeviceSettingActivity::class.java)
            .putExtra("roomId", roomId)
            .putExtra("roomName", roomName)
            .putExtra("homeId", homeId)
        context.startActivity(intent)
    }

    private fun videoPrefs() = fragment.requireContext().getSharedPreferences("family_room_video", Context.MODE_PRIVATE)

    fun isVideoSwitchOn(roomId: Long): Boolean = videoPrefs().getBoolean("switch_$roomId", false)

    fun setVideoSwitch(on: Boolean) {
        videoPrefs().edit().putBoolean("switch_$roomId", on).apply()
    }

    /** The room's cameras chosen for its video view that are still in the room. */
    fun getSelectedDevices(roomId: Long, data: RoomInfoBean): ArrayList<String> {
        val chosen = videoPrefs().getStringSet("devices_$roomId", emptySet()) ?: emptySet()
        return ArrayList(data.deviceList.mapNotNull { it.devId }.filter { it in chosen })
    }

    fun getDeviceName(devId: String?): String? =
        devId?.let { ThingHomeSdk.getDataInstance().getDeviceBean(it)?.name }
}

package unnamed

import android.content.Context
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.calverex.smart.family.bean.RoomGroupBean
import com.calverex.smart.family.roomwithtag.iview.IRoomsListManagementFragment

/**
 * The room-tag manager's room list and sort pages: loads the home's room groups into the page, adds
 * rooms and tags, saves the sort order and deletes rooms through the shared RoomTagViewModel.
 */
class RoomTagsPresenter(
    private val fragment: Fragment,
    private val view: IRoomsListManagementFragment,
    private val viewModel: RoomTagViewModel
) {
    private val owner = fragment.viewLifecycleOwner

    init {
        viewModel.roomGroups.observe(owner) {
            view.hideLoadingDialog()
            view.showRoomGroups(it)
        }
        viewModel.errorMessage.observe(owner) { message ->
            view.hideLoadingDialog()
            if (message != null) {
                view.showError(message)
                viewModel.errorMessage.value = null
            }
        }
    }

    fun loadRooms() {
        view.showLoadingDialog()
        viewModel.refreshRooms()
    }

    fun loadData() = loadRooms()

    /** Saves the tags' order and each group's rooms in order; the page closes once they are reloaded. */
    fun saveSort(tags: List<String>, sortMap: Map<String, List<String>>) {
        view.showLoadingDialog()
        viewModel.saveSort(tags, sortMap) { saved ->
            view.hideLoadingDialog()
            if (saved) view.closePage()
        }
    }

    fun deleteRoom(roomId: Long) {
        view.showLoadingDialog()
        viewModel.deleteRoom(roomId) { deleted ->
            view.hideLoadingDialog()
            if (deleted) view.removeRoom(roomId)
        }
    }

    fun getRoomGroups(): List<RoomGroupBean>? = viewModel.roomGroups.value

    /** Opens a room's settings page (rename, devices, delete); its result reloads the rooms. */
    fun removeRoom(context: Context?, roomId: Long) {
        val extras = Bundle()
        extras.putLong("homeId", viewModel.getHomeId())
        extras.putLong("roomId", roomId)
        Router.open(Router.buildUrl(fragment.activity ?: context, "room_setting", extras, REQUEST_ROOM_SETTING))
    }

    fun createRoom(name: String) {
        view.showLoadingDialog()
        viewModel.createRoom(name) { view.hideLoadingDialog() }
    }

    fun createRoomGroup(name: String) {
        view.showLoadingDialog()
        viewModel.createRoomGroup(name) { view.hideLoadingDialog() }
    }

    fun updateRoomGroup(id: Long, name: String) {
        view.showLoadingDialog()
        viewModel.updateRoomGroup(id, name) { view.hideLoadingDialog() }
    }

    fun onDestroy() {
        viewModel.roomGroups.removeObservers(owner)
        viewModel.errorMessage.removeObservers(owner)
    }

    companion object {
        const val REQUEST_ROOM_SETTING = 1001
    }
}

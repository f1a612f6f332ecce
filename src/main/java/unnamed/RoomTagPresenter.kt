package unnamed

import androidx.fragment.app.Fragment
import com.calverex.smart.family.bean.RoomBean
import com.calverex.smart.family.bean.RoomGroupBean
import com.calverex.smart.family.roomwithtag.iview.IRoomTagFragment

/**
 * One room tag's pages: the tag's page (renames and deletes it) and its rooms page (which rooms are
 * under it, in which order), from the shared RoomTagViewModel.
 */
class RoomTagPresenter(
    fragment: Fragment,
    private val view: IRoomTagFragment,
    private val viewModel: RoomTagViewModel
) {
    private val owner = fragment.viewLifecycleOwner
    private var roomTagId = 0L
    private var roomsPage = false

    init {
        viewModel.roomGroups.observe(owner) {
            view.hideLoadingDialog()
            viewModel.roomGroup(roomTagId)?.let { group -> show(group) }
        }
        viewModel.errorMessage.observe(owner) { message ->
            view.hideLoadingDialog()
            if (message != null) {
                view.showError(message)
                viewModel.errorMessage.value = null
            }
        }
    }

    private fun show(group: RoomGroupBean) {
        if (roomsPage) view.onRoomGroupLoaded(group) else view.showRoomGroup(group)
    }

    /** For the tag's page. */
    fun loadRoomTag(id: Long) {
        roomTagId = id
        viewModel.roomGroup(id)?.let { show(it) }
    }

    /** For the tag's rooms page. */
    fun loadRoomGroup(id: Long) {
        roomsPage = true
        loadRoomTag(id)
    }

    fun getRoomGroups(): List<RoomGroupBean>? = viewModel.roomGroups.value

    /** Keeps [rooms], in this order, as the tag's rooms and leaves the page once saved. */
    fun saveRooms(rooms: List<RoomBean>) {
        view.showLoadingDialog()
        viewModel.saveGroupRooms(roomTagId, rooms.map { it.roomId }) { saved ->
            view.hideLoadingDialog()
            if (saved) view.closePage()
        }
    }

    fun renameRoomTag(id: Long, name: String) {
        view.showLoadingDialog()
        viewModel.updateRoomGroup(id, name) { view.hideLoadingDialog() }
    }

    /** Deletes the tag (its rooms stay, under no tag) and leaves the page once it is gone. */
    fun deleteRoomTag(id: Long) {
        view.showLoadingDialog()
        viewModel.deleteRoomGroup(id) { deleted ->
            view.hideLoadingDialog()
            if (deleted) view.closePage()
        }
    }

    fun onDestroy() {
        viewModel.roomGroups.removeObservers(owner)
        viewModel.errorMessage.removeObservers(owner)
    }
}

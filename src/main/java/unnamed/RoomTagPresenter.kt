package unnamed

import androidx.fragment.app.Fragment
import com.calverex.smart.family.roomwithtag.iview.IRoomTagFragment

/** One room tag's page: shows the tag from the shared RoomTagViewModel, renames and deletes it. */
class RoomTagPresenter(
    fragment: Fragment,
    private val view: IRoomTagFragment,
    private val viewModel: RoomTagViewModel
) {
    private val owner = fragment.viewLifecycleOwner
    private var roomTagId = 0L

    init {
        viewModel.roomGroups.observe(owner) {
            view.hideLoadingDialog()
            viewModel.roomGroup(roomTagId)?.let { group -> view.showRoomGroup(group) }
        }
        viewModel.errorMessage.observe(owner) { message ->
            view.hideLoadingDialog()
            if (message != null) {
                view.showError(message)
                viewModel.errorMessage.value = null
            }
        }
    }

    fun loadRoomTag(id: Long) {
        roomTagId = id
        viewModel.roomGroup(id)?.let { view.showRoomGroup(it) }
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

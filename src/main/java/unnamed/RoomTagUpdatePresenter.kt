/*
 * Presenter for a room-tag settings page. It forwards save, refresh and room-move requests to
 * RoomManagerViewModel, and it shows a loading dialog before each one. The observers registered in
 * init are bound to the fragment's lifecycle. Each observer hides the dialog when room groups, a
 * result code or an error message arrives. It then shows the groups, closes the page on one
 * specific code, or shows the error.
 */
package unnamed

import androidx.fragment.app.Fragment
import com.calverex.smart.android.mvp.presenter.BasePresenter
import com.calverex.smart.family.bean.RoomGroupBean
import com.calverex.smart.family.room.iview.IRoomSettingRoomTagFragment

class RoomTagUpdatePresenter(context: Fragment, view: IRoomSettingRoomTagFragment, viewModel: RoomManagerViewModel) : BasePresenter() {
    private val view: IRoomSettingRoomTagFragment = view
    private val viewModel: RoomManagerViewModel = viewModel
    private val fragment: Fragment = context

    init {
        with(fragment) {
            viewModel.roomGroups.observe(this) {
                getRoomTagView().hideLoadingDialog()
                with(it) {
                    // The groups are copied into a new ArrayList before they reach the view.
                    getRoomTagView().showRoomGroups(ArrayList(this))
                }
            }
            // 关闭页面
            viewModel.resultCode.observe(this) { code ->
                getRoomTagView().hideLoadingDialog()
                code?.let {
                    // Only a code equal to RoomTagViewModel.L_8.code closes the page, and any
                    // other code only hides the dialog.
                    if (it == RoomTagViewModel.L_8.code) {
                        getRoomTagView().closePage()
                    }
                }
            }

            viewModel.errorMessage.observe(this) { message ->
                getRoomTagView().hideLoadingDialog()
                message?.let {
                    getRoomTagView().showError(message)
                }
            }
        }
    }

    private fun currentGroups(): List<RoomGroupBean>? {
        return viewModel.roomGroups.value
    }

    fun saveTag(currentRoomId: Long, currentTagId: Long, editTextContent: String) {
        view.showLoadingDialog()
        viewModel.saveRoomTag(currentRoomId, currentTagId, editTextContent)
    }

    fun refreshRooms() {
        view.showLoadingDialog()

        viewModel.refreshRoomGroups()
    }

    fun getRoomTagView(): IRoomSettingRoomTagFragment = view

    /**
     * Rebuilds every group's list of room ids with roomId moved from the currentTagId group to the
     * choiceTagId group. For example, groups 1:[5,6] and 2:[7] with room 5 moved from 1 to 2 give
     * 1:[6] and 2:[7,5].
     */
    fun updateTagRooms(roomId: Long, currentTagId: Long, choiceTagId: Long) {
        view.showLoadingDialog()
        val groups = currentGroups()
        val arrayMap = LinkedHashMap<String, ArrayList<String>>()
        groups?.forEach { group ->
            group.rooms?.map { room -> room.roomId.toString() }
                .orEmpty()
                .toMutableList()
                .apply {
                    if (group.roomGroupId == currentTagId && isNotEmpty()) {
                        this.remove(roomId.toString())
                    }
                    if (group.roomGroupId == choiceTagId) {
                        this.add(roomId.toString())
                    }
                    // The map keeps the order of the groups and stores a fresh copy of each id
                    // list.
                    arrayMap[group.roomGroupId.toString()] = ArrayList(this)
                }
        }

        // The id list leaves out group 0, while the map above still keeps it. If no groups are
        // loaded, both the list and the map are empty.
        val list = groups?.filter { group ->
            group.roomGroupId != 0L
        }?.map { group -> group.roomGroupId.toString() }?.toMutableList() ?: mutableListOf<String>()

        viewModel.updateGroupRooms(list, arrayMap)


    }
}

package unnamed

import androidx.lifecycle.LifecycleOwner
import com.calverex.smart.common.ktx.serviceOf
import com.calverex.smart.commonbiz.api.family.AbsFamilyService
import com.calverex.smart.family.room.iview.IRoomSceneManagentView
import com.calverex.smart.home.sdk.bean.RoomInfoBean

/**
 * A room's scenes page: the room's scenes (in the room's order) and the home's other tap-to-run
 * scenes, from RoomScenesViewModel; saving keeps the page's in-room list and leaves the page. A page
 * opened without a home (the room pages of the home) works on the current home.
 */
class RoomSceneManagentPresenter(
    private val owner: LifecycleOwner,
    private val view: IRoomSceneManagentView,
    private val viewModel: RoomScenesViewModel
) {
    init {
        viewModel.getScenes().observe(owner) { scenes -> show(viewModel.getRoom().value, scenes) }
        viewModel.getErrorMsg().observe(owner) { fail(it) }
        viewModel.getSaveError().observe(owner) { fail(it) }
        viewModel.getSaveStatus().observe(owner) {
            view.dismissLoadingDialog()
            view.closePage()
        }
    }

    private fun fail(message: String?) {
        view.dismissLoadingDialog()
        if (message != null) view.showError(message)
    }

    private fun show(room: RoomInfoBean?, scenes: List<RoomInfoBean.SceneInRoom>) {
        val byId = scenes.associateBy { it.ruleId }
        val inRoom = room?.ruleList.orEmpty().mapNotNull { byId[it.ruleId] }
        val inIds = inRoom.map { it.ruleId }.toSet()
        view.dismissLoadingDialog()
        view.showScenes(inRoom, scenes.filter { it.ruleId !in inIds })
    }

    fun loadScenes(homeId: Long, roomId: Long) {
        val home = if (homeId > 0) homeId else serviceOf(AbsFamilyService::class)?.currentHomeId ?: homeId
        viewModel.homeId = home
        viewModel.roomId = roomId
        view.showLoadingDialog()
        viewModel.loadRoom(home, roomId)
    }

    fun saveScenes(homeId: Long, roomId: Long, scenes: List<RoomInfoBean.SceneInRoom>) {
        view.showLoadingDialog()
        viewModel.saveScenes(if (homeId > 0) homeId else viewModel.homeId, roomId, scenes)
    }

    fun onDestroy() {
        viewModel.getScenes().removeObservers(owner)
        viewModel.getErrorMsg().removeObservers(owner)
        viewModel.getSaveError().removeObservers(owner)
        viewModel.getSaveStatus().removeObservers(owner)
    }
}

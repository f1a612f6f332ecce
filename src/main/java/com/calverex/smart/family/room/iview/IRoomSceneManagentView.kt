package com.calverex.smart.family.room.iview

import com.calverex.smart.home.sdk.bean.RoomInfoBean.SceneInRoom

/**
 * View side of a room's scenes page: the scenes in the room (in order) and the home's other
 * tap-to-run scenes.
 */
interface IRoomSceneManagentView {
    fun showScenes(data: List<SceneInRoom>, outData: List<SceneInRoom>)

    fun showLoadingDialog()

    fun dismissLoadingDialog()

    fun showError(error: String)

    fun closePage()
}

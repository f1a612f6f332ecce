package com.calverex.smart.family.roomwithtag.iview

import com.calverex.smart.family.bean.RoomGroupBean

/** One room tag's pages (the tag, and its rooms), as RoomTagPresenter drives them. */
interface IRoomTagFragment {
    /** The tag's page shows the tag (loadRoomTag). */
    fun showRoomGroup(data: RoomGroupBean) {}

    /** The tag's rooms page shows its rooms (loadRoomGroup). */
    fun onRoomGroupLoaded(data: RoomGroupBean) {}

    fun showLoadingDialog()

    fun hideLoadingDialog()

    fun closePage()

    fun showError(err: String)
}

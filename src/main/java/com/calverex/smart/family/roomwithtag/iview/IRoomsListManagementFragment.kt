package com.calverex.smart.family.roomwithtag.iview

import com.calverex.smart.family.bean.RoomGroupBean

/** The room list page of the room-tag manager, as RoomTagsPresenter drives it. */
interface IRoomsListManagementFragment {
    fun showRoomGroups(data: List<RoomGroupBean>)

    fun showLoadingDialog()

    fun hideLoadingDialog()

    fun onRoomGroupRemoved(roomGroupId: Long)

    fun closePage()

    fun showError(err: String)
}

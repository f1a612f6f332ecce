package com.calverex.smart.family.roomwithtag.iview

import com.calverex.smart.family.bean.RoomGroupBean

/** The room list and room sort pages of the room-tag manager, as RoomTagsPresenter drives them. */
interface IRoomsListManagementFragment {
    fun showRoomGroups(data: List<RoomGroupBean>)

    fun showLoadingDialog()

    fun hideLoadingDialog()

    fun onRoomGroupRemoved(roomGroupId: Long) {}

    /** A room was deleted (the sort page). */
    fun removeRoom(id: Long) {}

    fun closePage()

    fun showError(err: String)
}

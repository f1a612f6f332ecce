package com.calverex.smart.family.roomwithtag.iview

import com.calverex.smart.family.bean.RoomGroupBean

/** One room tag's page, as RoomTagPresenter drives it. */
interface IRoomTagFragment {
    fun showRoomGroup(data: RoomGroupBean)

    fun showLoadingDialog()

    fun hideLoadingDialog()

    fun closePage()

    fun showError(err: String)
}

package com.calverex.smart.family.room.iview

import com.calverex.smart.family.room.bean.RoomVideoDevBean

/** View side of a room's camera page: the room's cameras to choose from. */
interface IRoomSettingVideoDeviceFragment {
    fun showDevices(devlist: MutableList<RoomVideoDevBean>)

    fun showError(err: String)

    fun showLoadingDialog()

    fun hideLoadingDialog()

    fun closePage()
}

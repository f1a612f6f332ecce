/*
 * Callbacks a room settings screen implements so its logic can show room name, tag, info, errors,
 * loading state and close.
 */
package com.calverex.smart.family.room.iview

import com.calverex.smart.home.sdk.bean.RoomInfoBean

interface IRoomSettingFragment {

    fun showRoomName(roomName: String?)

    fun showTagName(tagName: String?)

    fun showError(err: String)

    fun showLoadingDialog()

    fun hideLoadingDialog()

    fun setProgressVisible(isShow: Boolean)

    /**
     * show current room's information
     */
    fun showRoomInfo(data: RoomInfoBean)


    fun closePage()
}

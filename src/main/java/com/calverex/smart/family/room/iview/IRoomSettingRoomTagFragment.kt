/*
 * Callbacks a screen implements to show a home's room tag groups, errors and loading, and to close
 * itself.
 */
package com.calverex.smart.family.room.iview

import com.calverex.smart.family.bean.RoomGroupBean
import java.util.ArrayList

interface IRoomSettingRoomTagFragment {
    fun showError(err: String)

    fun showLoadingDialog()

    fun hideLoadingDialog()

    /**
     * show current Home's room tag list.
     */
    fun showRoomGroups(data: ArrayList<RoomGroupBean>)

    fun closePage()
}

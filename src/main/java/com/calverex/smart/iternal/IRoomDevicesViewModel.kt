package com.calverex.smart.iternal

import android.content.Context
import android.view.View
import com.calverex.smart.home.adv.api.bean.room.RoomItemBean

/** What a room page's cards ask of their page: taps, long presses and the room's other pages. */
interface IRoomDevicesViewModel {
    val roomId: Long

    /** A card's own action (a device's panel, a scene's run, a hint's fold). */
    fun onItemAction(position: Int, item: RoomItemBean)

    /** A card's management page (a device's, the room's scenes). */
    fun onItemClick(view: View, item: RoomItemBean)

    fun onNotifyChanged()

    fun goToRoomSettingPage(mContext: Context, roomId: Long)

    fun openDeviceManagement(uiBeanId: String?)
}

package com.calverex.smart.iternal

import android.content.Context
import android.os.Bundle
import android.view.View
import com.calverex.smart.home.adv.api.bean.room.RoomItemBean
import unnamed.Router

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

    /** The empty room's "add device": device pairing (route config_device) for that room. */
    fun addDevice(context: Context, roomId: Long) {
        Router.open(Router.build(context, "config_device", Bundle().apply { putLong("roomId", roomId) }))
    }

    /** A two-part hint's tappable suffix; the pages of the build show no such hint. */
    fun onHintSuffixClick(data: RoomItemBean?) {}
}

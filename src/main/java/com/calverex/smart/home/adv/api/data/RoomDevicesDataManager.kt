package com.calverex.smart.home.adv.api.data

import com.calverex.smart.device.list.api.bean.IRoomUIBean

/** What the room pages share: whether the whole-house home page has been made. */
object RoomDevicesDataManager {

    private var isHomeExists = false

    /** Called when the whole-house home page is made. */
    @JvmStatic
    fun homeExists() {
        isHomeExists = true
    }

    /** The room pages are told of device list updates only once the whole-house home, which holds them, is made. */
    @JvmStatic
    fun shouldNotifyRoomDevicePageUpdate(): Boolean = isHomeExists

    /** Whether the rooms page is shown as the tab host's rooms tab (set when that tab makes it). */
    @JvmStatic
    var isRoomAsTab = false
        private set

    @JvmStatic
    fun setRoomAsTab(asTab: Boolean) {
        isRoomAsTab = asTab
    }

    /** The room the rooms page shows (null: none). */
    @JvmStatic
    var selectedRoom: IRoomUIBean? = null
        private set

    @JvmStatic
    fun roomSelected(room: IRoomUIBean?) {
        selectedRoom = room
    }

    /** The rooms page is gone: no room is shown. */
    @JvmStatic
    fun destroy() {
        selectedRoom = null
    }
}

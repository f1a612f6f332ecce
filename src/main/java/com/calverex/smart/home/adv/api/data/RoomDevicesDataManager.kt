package com.calverex.smart.home.adv.api.data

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
}

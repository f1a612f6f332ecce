package com.calverex.security.armed.bean

/** A device of the home as the favourite pages hand it on: favourite is 1 for a favourite. */
class FavoriteDeviceBean {
    var deviceId: String = ""
    var favorite: Int = 0
    var order: Int = 0
}

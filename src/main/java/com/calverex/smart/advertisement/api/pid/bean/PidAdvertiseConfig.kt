package com.calverex.smart.advertisement.api.pid.bean

/**
 * How a traffic banner slot shows: its code, when its operator last changed it (a new time makes
 * a closed slot show again), the seconds a page shows, and whether the user may close it.
 */
class PidAdvertiseConfig {
    var bannerCode: String? = null
    var operatorTime: Long? = null
    var playInterval: Int? = null
    var isUserCloseable: Boolean = false
}

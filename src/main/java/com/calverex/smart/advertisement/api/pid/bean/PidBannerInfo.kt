package com.calverex.smart.advertisement.api.pid.bean

/** One page of a traffic banner: its picture and the link a tap opens. */
class PidBannerInfo {
    var imageUrl: String? = null
    var accessUrl: String? = null
}

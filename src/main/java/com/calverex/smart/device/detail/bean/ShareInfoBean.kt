package com.calverex.smart.device.detail.bean

/** Who shared a device or group with the user (the cloud's answer to thing.m.sharing.sharer.resowner.find). */
data class ShareInfoBean(
    var name: String? = null,
    var shareName: String? = null,
    var email: String? = null,
    var mobile: String? = null,
)

package com.calverex.security.vas.setting.alarm_platform.bean

/** The home's monitoring centre (alarm platform) type, as the cloud names it. */
class McTypeBean {
    var type: Int = 0
}

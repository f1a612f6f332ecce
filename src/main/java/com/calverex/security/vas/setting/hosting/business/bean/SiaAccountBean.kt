package com.calverex.security.vas.setting.hosting.business.bean

/** The home's account at the SIA monitoring service: its account, channel number and serial number. */
class SiaAccountBean {
    var account: String? = null
    var channelNumber: String? = null
    var serialNumber: String? = null
}

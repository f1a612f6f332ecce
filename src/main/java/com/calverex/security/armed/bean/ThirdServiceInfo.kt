package com.calverex.security.armed.bean

/** A third-party security service the home can open from the security home's service tab. */
class ThirdServiceInfo {
    var serviceName: String = ""
    var serviceType: String = ""
    var channelId: String = ""
    var dealerId: String = ""
    var categoryCode: String = ""
}

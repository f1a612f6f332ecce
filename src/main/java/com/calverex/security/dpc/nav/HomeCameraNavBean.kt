package com.calverex.security.dpc.nav

/**
 * One icon of the home's security nav bar, as its config lists it: what a tap opens ([type] "h5",
 * "mini" or "native" with its [route]) and the icon to show (the wide one when [showWidthIcon]).
 */
class HomeCameraNavBean {
    var type: String? = null
    var route: String? = null
    var imgUrl: String? = null
    var widthIconUrl: String? = null
    var showWidthIcon: Boolean = false
}

package com.calverex.smart.personal.change.service.area.bean

/** A region the user's account can be served from: its code and the name shown for it. */
class UserMultiRegionIndexBean {
    var region: String? = null
    var regionAlias: String = ""
}

/** The cloud's answer to the service-area list: the regions the user's account can be served from. */
class UserMultiRegionIndexResult {
    var regionIndexList: List<UserMultiRegionIndexBean>? = null
}

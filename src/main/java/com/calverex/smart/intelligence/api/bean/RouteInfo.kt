package com.calverex.smart.intelligence.api.bean

/** Where an intelligence card leads: how it opens (personal.core.bean.RouteType's entrance type), the mini program's route id, or a link. */
class RouteInfo(var routeType: Int = 0) {
    var minirtId: String? = null
    var link: String? = null
}

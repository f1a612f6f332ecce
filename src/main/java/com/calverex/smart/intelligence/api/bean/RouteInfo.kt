package com.calverex.smart.intelligence.api.bean

/** Where an intelligence card leads: the mini program's route id. */
class RouteInfo {
    var minirtId: String? = null
}

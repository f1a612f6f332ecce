package com.calverex.smart.intelligence.api.bean

/**
 * The energy card's entry of the intelligence list: its ids, route and texts from the card
 * (name as title, picture as icon, link as jump address). The intelligence list carries no
 * content text or energy detail, so both stay empty until the cloud's card gives them.
 */
class EnergyInfo(bean: IntelligenceBean) {
    val cardId: String = bean.cardId
    val entranceMark: String? = bean.entranceMark
    val routeInfo: RouteInfo? = bean.routeInfo
    val title: String? = bean.name
    val iconUrl: String? = bean.picture
    val jumpUrl: String? = bean.link
    var content: String? = null
    var detail: EnergyDetail? = null
}

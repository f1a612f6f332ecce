package com.calverex.smart.intelligence.api.bean

/**
 * One intelligence card of the home: its id, the plug-in card it belongs to, its name, picture
 * and link, its entrance mark, its route, and its position on each page (page number to order).
 */
class IntelligenceBean {
    var id: String = ""
    var cardId: String = ""
    var name: String? = null
    var picture: String? = null
    var link: String? = null
    var entranceMark: String? = null
    var routeInfo: RouteInfo = RouteInfo()
    var orders: Map<String, Int>? = null

    /** The card's position on the page (1 home, 2 intelligence); -1 when it does not show there. */
    fun getOrder(page: Int): Int = orders?.get(page.toString()) ?: -1
}

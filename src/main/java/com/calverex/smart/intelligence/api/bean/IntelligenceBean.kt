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
    /** A mini-program widget card's entry codes (the mini programs it holds). */
    var entryCodes: List<String>? = null
    /** Whether the app's default intelligence cards are published (the first card of a list tells it). */
    var isPublishApp: Boolean = false

    /** Puts the card at position on the page (1 home, 2 intelligence). */
    fun addPage(page: Int, position: Int) {
        orders = (orders ?: emptyMap()) + (page.toString() to position)
    }

    /** The card's position on the page (1 home, 2 intelligence); -1 when it does not show there. */
    fun getOrder(page: Int): Int = orders?.get(page.toString()) ?: -1
}

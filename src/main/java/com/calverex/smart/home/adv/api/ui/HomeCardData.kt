package com.calverex.smart.home.adv.api.ui

import com.calverex.smart.home.adv.api.bean.HomeCardDataDiff

/**
 * One card of the card home: its type (1 weather, 2 all devices, 3 all rooms, 4 scene, 5 mini
 * program, 6 room scenes, 7 device, 8 group, 9 dashboard, 13 do-not-disturb), its size style, the
 * id of what it shows and, once loaded, that content's data.
 */
open class HomeCardData {
    var cardId: Long = 0L
    var cardType: Int = 0
    var cardStyle: Int = 1
    var viewStyle: Int = 0
    var cardContentId: String? = null
    var cardName: String? = null
    var icon: String? = null
    var background: String? = null
    var cardInfo: Any? = null
    var data: HomeCardDataDiff? = null

    /** Hidden cards stay in the home's list but are not shown. */
    var isShow: Boolean = true

    /** A card the cloud keeps for the home, as opposed to one the app adds on its own. */
    val isServerType: Boolean
        get() = cardId > 0L

    fun copy(): HomeCardData = HomeCardData().also {
        it.cardId = cardId
        it.cardType = cardType
        it.cardStyle = cardStyle
        it.viewStyle = viewStyle
        it.cardContentId = cardContentId
        it.cardName = cardName
        it.icon = icon
        it.background = background
        it.cardInfo = cardInfo
        it.data = data
        it.isShow = isShow
    }
}

package com.calverex.smart.home.adv.api.ui

import com.calverex.smart.home.adv.api.bean.CardInfoBean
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
    var cardInfo: CardInfoBean = CardInfoBean()
    var data: HomeCardDataDiff? = null

    /** The card's state as the cloud reports it (0 valid); a change always redraws the card. */
    var cardState: Int = 0

    /** A size change offered or under way for the card; null when none. */
    var changeStyleResult: ChangeStyleResult? = null

    /** The card's place in the home's order, highest first (on a phone, and on a pad). */
    var sortNum: Int = 0
    var padSortNum: Int = 0

    /** When the card last changed (ms). */
    var gmtModified: Long = 0L

    /** Hidden cards stay in the home's list but are not shown. */
    var isShow: Boolean = true

    /** A card the cloud keeps for the home, as opposed to one the app adds on its own. */
    val isServerType: Boolean
        get() = cardId > 0L

    fun copy(): HomeCardData = HomeCardData().also {
        it.cardId = cardId
        it.sortNum = sortNum
        it.padSortNum = padSortNum
        it.gmtModified = gmtModified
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
        it.cardState = cardState
        it.changeStyleResult = changeStyleResult?.copy()
    }
}

/** The sizes a card can take: the larger and the smaller style it may switch to. */
interface ICardStyle {
    fun canEnlargeStyle(): Int

    fun canReduceStyle(): Int
}

/**
 * A card's size change: the style it really has, the one to show, and the change's state (-1 none
 * asked, 0 being saved, 2 done).
 */
data class ChangeStyleResult(
    var changeStyle: ICardStyle?,
    var realStyle: Int,
    var showStyle: Int = realStyle,
    var state: Int = -1
) {
    fun hasSameContent(other: ChangeStyleResult?): Boolean = this == other
}

package com.calverex.smart.home.adv.api.bean

/** The loaded content of a card; the card list compares it to tell a changed card. */
interface HomeCardDataDiff {
    fun hasSameContent(other: HomeCardDataDiff?): Boolean

    /** The keys ("name_changed" ...) of what changed, for a partial redraw; null redraws the whole card. */
    fun diff(other: HomeCardDataDiff?): List<String>? = null
}

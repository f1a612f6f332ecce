package com.calverex.smart.uicomponents.thirdpartymultib.api

/** The UI kit's service cell of the third-party card's grid: an icon, a name and a badge. */
interface IThirdPartyMultiBView {
    /** Shows the icon at this address. */
    fun setIconImageViewAlexa(url: String)

    fun setItemNameViewAlexa(name: String)

    fun setBadgeName(name: String?)

    fun setShowBadge(show: Boolean)
}

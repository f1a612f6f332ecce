package com.calverex.smart.uicomponents.thirdpartysingleb.api

/** The UI kit's one-service row of the third-party card: an icon, a name and a badge. */
interface IThirdPartySingleBView {
    fun setIconImageViewAlexa(url: String)

    fun setItemNameViewAlexa(name: String)

    fun setBadgeName(name: String?)

    fun setShowBadge(show: Boolean)
}

package com.calverex.smart.uicomponents.thirdparty.api

/** The UI kit's third-party service card: its title row (the card's name, the "more services" title and an arrow). */
interface IThirdPartyView {
    fun setItemName(name: String)

    fun setMoreServiceTitle(title: String)

    fun setShowMoreServiceTitle(show: Boolean)

    fun setShowArrowRightIcon(show: Boolean)

    fun setItemNameTitleVisible(visible: Boolean)

    /** Fits the card's background to the services it now shows. */
    fun setBackGroundHeight()
}

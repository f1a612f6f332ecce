package com.calverex.smart.uibizcomponents.home.devicecard.api

import com.calverex.smart.uibizcomponents.bean.FeatureBaseBean

/** A home device card's UI settings: its feature bean (icon-font style and the card's own settings). */
interface IHomeDeviceCardUIBean {
    val featureBean: FeatureBaseBean

    /** The card's title (the device list's ConvertLogic.convert sets the item's name). */
    fun setName(name: String?)

    /** The tap on the card's switch, set by the list that binds the card (RoomDeviceViewHolder). */
    fun setSwitchViewClickCallback(callback: () -> Unit)

    /** The tap on the card's function arrow, set by the list that binds the card. */
    fun setFunctionArrowViewClickCallback(callback: () -> Unit)
}

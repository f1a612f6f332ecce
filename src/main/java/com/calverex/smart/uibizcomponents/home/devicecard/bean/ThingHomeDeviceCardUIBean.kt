package com.calverex.smart.uibizcomponents.home.devicecard.bean

import android.content.Context
import com.calverex.smart.uibizcomponents.bean.FeatureBaseBean
import com.calverex.smart.uibizcomponents.home.devicecard.api.IHomeDeviceCardUIBean
import com.calverex.smart.uibizcomponents.home.devicecard.feature.HomeDeviceGridCardFeatureBean
import unnamed.RoomDeviceCardDescriber

/** A home device card's UI settings, made for the card's parts: a grid card's feature bean, with no style until initial(). */
class ThingHomeDeviceCardUIBean(private val describer: RoomDeviceCardDescriber) : IHomeDeviceCardUIBean {
    override var featureBean: FeatureBaseBean = HomeDeviceGridCardFeatureBean()
        private set

    /** Starts the card's settings afresh (no icon-font style: the card's own fonts). */
    fun initial(context: Context) {
        featureBean = HomeDeviceGridCardFeatureBean()
    }

    override fun setName(name: String?) {
        describer.titleText?.text = name
    }

    /** The room card's switch is its state text (on/off). */
    override fun setSwitchViewClickCallback(callback: () -> Unit) {
        describer.stateText?.setOnClickListener { callback() }
    }

    /** No part of the room cards is a function arrow, so the tap has no view to take it. */
    override fun setFunctionArrowViewClickCallback(callback: () -> Unit) {
    }
}

typealias ThingHomeGridDeviceCardUIBean = ThingHomeDeviceCardUIBean

package com.calverex.smart.uibizcomponents.home.nav

import com.calverex.smart.uibizcomponents.home.nav.feature.HomeNavFeatureBean
import com.calverex.smart.widget.ThingTextView

/**
 * What the home navigation bar offers for styling: its settings, its title (getTitleView) and its
 * action (getActionView).
 */
interface IHomeNavDescriber {
    val featureBean: HomeNavFeatureBean

    fun getTitleView(): ThingTextView?

    fun getActionView(): ThingTextView?
}

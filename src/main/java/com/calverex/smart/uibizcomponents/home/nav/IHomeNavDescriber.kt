package com.calverex.smart.uibizcomponents.home.nav

import com.calverex.smart.uibizcomponents.home.nav.feature.HomeNavFeatureBean
import com.calverex.smart.widget.ThingTextView

/** What the home navigation bar offers for styling: its settings, its title (b) and its action (c). */
interface IHomeNavDescriber {
    val featureBean: HomeNavFeatureBean

    fun b(): ThingTextView?

    fun c(): ThingTextView?
}

package com.calverex.smart.uibizcomponents.home.weather.api

import android.view.View

/** The weather component's place holder while the home has no location: a welcome and a hint. */
interface IThingHomeWeatherEmpty {
    val view: View?

    fun setWelcomeText(text: String)

    fun setHomeLocationHint(hint: String)
}

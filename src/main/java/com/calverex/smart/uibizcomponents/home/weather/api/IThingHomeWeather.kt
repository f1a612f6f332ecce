package com.calverex.smart.uibizcomponents.home.weather.api

import android.view.View
import com.calverex.smart.uibizcomponents.home.weather.bean.HomeWeatherFeatureBean

/** The home's weather component: the place and weather, the temperature and the home's readings. */
interface IThingHomeWeather {
    val view: View?
    val featureBean: HomeWeatherFeatureBean?

    fun setCityInfo(city: String?, condition: String?)

    fun setWeatherInfo(mark: String?, iconUrl: String?)

    fun setTemperature(temperature: String)

    /** Each pair is a reading's name and its value with unit. */
    fun setDashboardInfos(infos: List<Pair<String, String>>)

    fun clearAllDashboardInfos()
}

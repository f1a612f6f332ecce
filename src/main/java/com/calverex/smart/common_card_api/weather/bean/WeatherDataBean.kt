package com.calverex.smart.common_card_api.weather.bean

import android.content.Context

/**
 * The home's weather card: its state, the weather and readings, the home's place name, the margins
 * and what a tap on the card does (given the card's context).
 */
data class WeatherDataBean(
    var state: WeatherState = WeatherState.NONE,
    var weatherData: WeatherCardData? = null,
    var homeGeoName: String? = null,
    var configBean: WeatherUIConfigBean? = null,
    var checkIfHasMap: Boolean = false,
    var clickEvent: ((Context) -> Unit)? = null,
)

/** The outdoor weather and the home's readings (the "temp" entry is the card's temperature). */
data class WeatherCardData(
    var weatherData: WeatherBean? = null,
    var airData: List<DashBoardBean>? = null,
)

/** The outdoor weather: its mark (the icon's description), icon and condition text. */
data class WeatherBean(
    var mark: String? = null,
    var iconUrl: String? = null,
    var condition: String? = null,
)

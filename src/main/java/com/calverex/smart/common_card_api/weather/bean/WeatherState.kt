package com.calverex.smart.common_card_api.weather.bean

/**
 * What the home's weather card shows: nothing (NONE), a prompt to set the home's location
 * (NO_LOCATION), or the weather with the home's readings (WEATHER_AND_AIR). CHANGE_NEW_TAG keeps
 * the card as it was last bound.
 */
enum class WeatherState {
    NONE,
    NO_LOCATION,
    WEATHER_AND_AIR,
    CHANGE_NEW_TAG
}

package com.calverex.smart.common_card_api.weather.bean

/** The weather card's margins, as the page template's configUI gives them. */
data class WeatherUIConfigBean(
    var top: Int? = null,
    var bottom: Int? = null,
    var left: Int? = null,
    var right: Int? = null,
)

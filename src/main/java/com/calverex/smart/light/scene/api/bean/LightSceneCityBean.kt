package com.calverex.smart.light.scene.api.bean

/** The city at a position, as the map page shows it. */
data class LightSceneCityBean(
    val cityName: String?,
    val countryName: String?,
)

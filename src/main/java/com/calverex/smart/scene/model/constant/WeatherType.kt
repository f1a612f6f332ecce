package com.calverex.smart.scene.model.constant

/** The weather condition kinds, by the condition's sub id (its entitySubIds). */
enum class WeatherType(val type: String) {
    WEATHER_TYPE_TEMP("temp"),
    WEATHER_TYPE_WIND("windSpeed"),
    WEATHER_TYPE_SUN("sunsetrise");

    companion object {
        /** The kinds compared by number; the others match one of their options. */
        @JvmField
        val valueTypeArray = arrayOf(WEATHER_TYPE_TEMP, WEATHER_TYPE_WIND)

        @JvmStatic
        fun getByType(type: String?): WeatherType? = values().firstOrNull { it.type == type }
    }
}

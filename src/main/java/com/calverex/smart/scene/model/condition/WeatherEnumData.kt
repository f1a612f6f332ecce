package com.calverex.smart.scene.model.condition

/** One option of a weather condition kind matched by option (e.g. sunrise): whether it is chosen, and its offset in minutes. */
data class WeatherEnumData(
    val weatherSubType: String,
    val weatherName: String,
    val checked: Boolean = false,
    val sunTimer: Int = 0,
)

/**
 * The weather condition being edited: its kind and name, its options (kinds matched by option) or
 * its comparison (kinds compared by number: operator and value).
 */
data class WeatherConditionData(
    val entitySubId: String,
    val entityName: String,
    val enumData: List<WeatherEnumData>? = null,
    val operator: String = "==",
    val value: Int = 0,
)

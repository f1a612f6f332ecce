package com.calverex.smart.dashboard.bean

/**
 * The units offered for one weather field, with the field they were asked for.
 */
data class WeatherUnit(val unitFieldName: String, val unitBean: UnitBean?)

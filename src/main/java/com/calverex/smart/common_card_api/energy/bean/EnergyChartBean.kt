package com.calverex.smart.common_card_api.energy.bean

/** The energy card's chart: the low-carbon points, their first and last dates, and the totals, today's value and current power with their texts and units. */
data class EnergyChartBean(
    val values: List<Float>,
    val startDate: String,
    val endDate: String,
    val totalValue: String,
    val unit: String,
    val text: String,
    val todayValue: String,
    val todayValueText: String?,
    val currentPower: String,
    val currentPowerText: String?,
    val currentPowerUnit: String?,
)

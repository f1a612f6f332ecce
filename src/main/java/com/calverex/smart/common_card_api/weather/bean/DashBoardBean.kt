package com.calverex.smart.common_card_api.weather.bean

/** One reading of the weather card: its field ("temp", "humidity", ...), name, room, value and unit. */
data class DashBoardBean(
    var fieldName: String? = null,
    var name: String? = null,
    var roomName: String? = null,
    var value: String? = null,
    var unit: String? = null,
)

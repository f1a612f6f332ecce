package com.calverex.smart.intelligence.api.bean

/** A mini-program widget card: its id, name, type (20 a link card by style, 30 recent mini programs, else a list) and style, and the ids of the intelligence cards it holds, in order. */
class MiniProgramWidgetBean(
    val miniProgramWidgetId: String = "",
    val miniProgramWidgetType: Int = 0,
    val miniProgramWidgetStyle: String? = null,
    val miniProgramWidgetName: String? = null,
    val data: List<String>? = null,
)

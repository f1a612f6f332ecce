package com.calverex.smart.intelligence.api.bean

/** A mini-program widget card: its name and the ids of the intelligence cards it holds, in order. */
class MiniProgramWidgetBean(
    val miniProgramWidgetName: String? = null,
    val data: List<String>? = null,
)

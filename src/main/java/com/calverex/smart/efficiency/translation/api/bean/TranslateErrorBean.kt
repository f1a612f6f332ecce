package com.calverex.smart.efficiency.translation.api.bean

/** A failure of a running translation task. */
data class TranslateErrorBean(
    val contextId: String,
    val code: String,
    val message: String
)

package com.calverex.smart.efficiency.translation.api.bean

/** What a translation task is created with: its context id and the languages it translates between. */
data class TranslateTaskParams(
    val contextId: String,
    val sourceLanguage: String = "",
    val targetLanguage: String = ""
)

package com.calverex.smart.intelligence.api.bean

/** What a shown or tapped intelligence card reports: its card, how it shows, its position and its ids. */
data class IntelligenceStatEventInfo(
    val cardId: String,
    val cardType: IntelligenceCardType,
    var card_sort: Int,
    val pluginId: String,
    val entranceMark: String?,
    val id: String,
    val extra: String?,
    val minirtId: String?,
)

package com.calverex.smart.intelligence.api.bean

/** How an intelligence card is shown: in a banner with a page indicator, or in a scrolling row. */
enum class IntelligenceCardType {
    INDICATOR,
    SRCOOL
}

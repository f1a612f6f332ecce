package com.calverex.smart.home.adv.api

/** What a card tap does: open the device's panel. */
enum class InteractionType {
    OPEN_RN_PAGE,
}

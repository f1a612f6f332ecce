package com.calverex.smart.home.adv.api

/** What a card tap does: open the device's panel, flip its switches, or (its arrow) show its quick controls. */
enum class InteractionType {
    OPEN_RN_PAGE,
    CLICK_SWITCH,
    SHOW_QUICK_DP,
}

package com.calverex.smart.activator.home.entrance.bean

/** The add-device home's top bar: the auto scan area shown (Expanded) or folded away (Collapsed). */
enum class StickyBarState {
    Collapsed,
    Expanded
}

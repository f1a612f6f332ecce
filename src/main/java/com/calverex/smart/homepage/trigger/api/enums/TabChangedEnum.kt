package com.calverex.smart.homepage.trigger.api.enums

/** The home tab was entered or left. */
enum class TabChangedEnum {
    ENTER,
    LEAVE
}

package com.calverex.smart.common_card_api.upgradetip.bean

/** The upgrade tip card is hidden or shown. */
enum class UpgradeTipStatus {
    HIDE,
    SHOW
}

package com.calverex.smart.common_card_api.upgradetip.bean

/** The upgrade tip card: its status and its text. */
data class UpgradeTipBean(
    var status: UpgradeTipStatus = UpgradeTipStatus.HIDE,
    var text: String? = null,
)

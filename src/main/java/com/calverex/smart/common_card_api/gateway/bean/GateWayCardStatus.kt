package com.calverex.smart.common_card_api.gateway.bean

/** What the gateway card does with its data: hide, show it all, or only update its new tag. */
enum class GateWayCardStatus {
    HIDE,
    SHOW,
    CHANGE_NEW_TAG
}

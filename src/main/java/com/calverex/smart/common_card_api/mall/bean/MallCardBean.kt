package com.calverex.smart.common_card_api.mall.bean

/** A mall card: its state and its title. */
data class MallCardBean(
    var state: MallCardState = MallCardState.HIDE,
    var title: String? = null,
)

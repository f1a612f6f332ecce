package com.calverex.smart.common_card_api.mall.bean

/** The mall card is hidden or shown. */
enum class MallCardState {
    HIDE,
    SHOW
}

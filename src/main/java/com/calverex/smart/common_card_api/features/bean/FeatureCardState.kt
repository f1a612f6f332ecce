package com.calverex.smart.common_card_api.features.bean

/** What the features card does with a new bean: hide, show it all, or refresh only its "new" tag. */
enum class FeatureCardState {
    HIDE,
    SHOW,
    CHANGE_NEW_TAG,
}

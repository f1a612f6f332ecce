package com.calverex.smart.common_card_api.features.bean

import android.content.Context
import com.calverex.smart.common_card_api.normal.bean.NormalUIConfigBean

/** The features card: its state, picture, title, "new" tag, link, what a tap does, and its margins. */
data class FeaturesCardBean(
    var featureCardState: FeatureCardState = FeatureCardState.HIDE,
    var image: String? = null,
    var title: String? = null,
    var showNewTag: Boolean = false,
    var link: String? = null,
    var clickEvent: ((Context?) -> Unit?)? = null,
    var configBean: NormalUIConfigBean? = null,
)

package com.calverex.smart.common_card_api.normal.bean

import android.content.Context

/**
 * A normal card: its state, title and text, its icon (a resource, else a URL), whether it shows the
 * "new" tag, its margins and what a tap does (given the card's context).
 */
data class NormalCardBean(
    var state: NormalCardState = NormalCardState.HIDE,
    var title: String? = null,
    var content: String? = null,
    var iconResId: Int? = null,
    var iconUrl: String? = null,
    var showNewTag: Boolean? = null,
    var configBean: NormalUIConfigBean? = null,
    var clickEvent: ((Context) -> Unit)? = null,
)

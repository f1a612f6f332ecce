package com.calverex.smart.common_card_api.mini

import android.content.Context
import android.view.ViewGroup
import unnamed.MiniWidgetCardHolder
import unnamed.MiniWidgetCardView

/** Makes a mini-program widget card's view holder (compile-only: no adapter of the tree asks for one). */
abstract class AbsMiniWidgetCardUIService : unnamed.BaseService() {
    abstract fun createMiniWidgetCardViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int,
        noMargin: Boolean?,
        isList: Boolean?,
        isScroll: Boolean?,
    ): MiniWidgetCardHolder<MiniWidgetCardView>
}

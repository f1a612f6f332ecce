/*
 * Creates mini-widget card view holders: each call builds a new MiniWidgetCardUI from the context,
 * the parent, the view type and three optional layout flags, and returns it as a
 * MiniWidgetCardHolder over MiniWidgetCardView.
 */
package com.calverex.smart.card_miniwidget_ui

import android.content.Context
import android.view.ViewGroup
import com.calverex.smart.common_card_api.mini.AbsMiniWidgetCardUIService
import com.calverex.smart.thingmodule_annotation.ThingService
import unnamed.MiniWidgetCardHolder
import unnamed.MiniWidgetCardUI
import unnamed.MiniWidgetCardView

@ThingService
class MiniWidgetCardUIService : AbsMiniWidgetCardUIService() {

    override fun createMiniWidgetCardViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int,
        noMargin: Boolean?,
        isList: Boolean?,
        isScroll: Boolean?,
    ): MiniWidgetCardHolder<MiniWidgetCardView> {
        // Arguments keep their order, and null flags are passed through as null.
        return MiniWidgetCardUI(
            context,
            parent,
            viewType,
            noMargin,
            isList,
            isScroll,
        )
    }
}

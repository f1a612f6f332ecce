/*
 * Annotated as a ThingService, it builds view holders for normal card beans by creating a
 * CardBinder, passing through the context, parent, view type and both layout flags unchanged.
 */
package com.calverex.smart.card_normal_ui

import android.content.Context
import android.view.ViewGroup
import com.calverex.smart.common_card_api.normal.AbsNormalCardUIService
import com.calverex.smart.common_card_api.normal.bean.NormalCardBean
import com.calverex.smart.thingmodule_annotation.ThingService
import unnamed.BaseCardHolder
import unnamed.CardBinder

/**
 * @description: 基类卡片UI服务
 */
@ThingService
class NormalCardUIService : AbsNormalCardUIService() {
    override fun createViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int,
        noMargin: Boolean?,
        isList: Boolean?
    ): BaseCardHolder<NormalCardBean> {
        return CardBinder(context, parent, viewType, noMargin, isList)
    }
}

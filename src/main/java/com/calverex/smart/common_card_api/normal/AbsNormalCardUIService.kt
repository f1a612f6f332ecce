package com.calverex.smart.common_card_api.normal

import android.content.Context
import android.view.ViewGroup
import com.calverex.smart.common_card_api.normal.bean.NormalCardBean
import unnamed.BaseCardHolder
import unnamed.BaseService

/** Makes the normal card's view holder: as a card (with or without margins) or as a list row. */
abstract class AbsNormalCardUIService : BaseService() {
    abstract fun createViewHolder(
        context: Context,
        parent: ViewGroup,
        viewType: Int,
        noMargin: Boolean?,
        isList: Boolean?,
    ): BaseCardHolder<NormalCardBean>
}

/*
 * Shows a "rate us" row. A tap asks ThingCommonUtil.goToMarket to open a market app using the
 * row's context, and when that call returns false, it shows a toast with the no_market_app string
 * so that the tap does not fail silently.
 */
package com.calverex.smart.personal.about.cell

import com.calverex.smart.android.common.utils.ThingCommonUtil
import com.calverex.smart.archer.anno.ArcherCell
import com.calverex.smart.base.R
import com.calverex.smart.personal.about.cell.base.ClickableTextCell
import unnamed.CellModel
import unnamed.CellViewHolder
import unnamed.ToastUtils

/**
 * 评分
 */
@ArcherCell
class RateUsCell: ClickableTextCell() {
    override fun onBindViewHolder(viewHolder: CellViewHolder) {
        val context = viewHolder.itemView.context
        viewHolder.bind(CellModel().apply {
            title = context.getString(R.string.rate_us)
        })
        viewHolder.itemView.setOnClickListener {
            if(!ThingCommonUtil.goToMarket(context)) {
                ToastUtils.show(context, context.getString(R.string.no_market_app))
            }
        }
    }
}

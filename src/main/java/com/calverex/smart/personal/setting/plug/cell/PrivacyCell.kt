/*
 * Shows a settings row titled from a string resource that opens the privacy_setting route through
 * Router when tapped.
 */
package com.calverex.smart.personal.setting.plug.cell

import android.content.Context
import com.calverex.smart.archer.anno.ArcherCell
import com.calverex.smart.personal.setting.plug.R
import com.calverex.smart.personal.setting.plug.cell.base.ClickableTextCell
import unnamed.CellModel
import unnamed.CellViewHolder
import unnamed.PageRouteUrl
import unnamed.Router

@ArcherCell
class PrivacyCell : ClickableTextCell() {

    override fun onBindViewHolder(holder: CellViewHolder) {
        val ctx: Context = holder.itemView.context

        val model = CellModel()
        model.title = ctx.getString(R.string.h1)
        holder.bind(model)

        // The click listener keeps the context captured at bind time and is replaced on every
        // rebind.
        holder.itemView.setOnClickListener {
            val routePath = "privacy_setting"
            Router.open(ctx, PageRouteUrl.create(routePath))
        }
    }
}

/*
 * Shows a plain settings row titled from a string resource that, on tap, opens the page registered
 * under the netdiagnosis_home route through Router.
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
class NetworkCell : ClickableTextCell() {

    override fun onBindViewHolder(holder: CellViewHolder) {
        val ctx: Context = holder.itemView.context

        val model = CellModel()
        model.title = ctx.getString(R.string.c0)
        holder.bind(model)

        // The listener captures the bind-time context and is replaced on each rebind.
        holder.itemView.setOnClickListener {
            val routePath = "netdiagnosis_home"
            Router.open(ctx, PageRouteUrl.create(routePath))
        }
    }
}

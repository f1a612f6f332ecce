/*
 * Shows the push settings row and opens the push_setting route through Router when tapped.
 */
package com.calverex.smart.personal.setting.plug.cell

import android.content.Context
import com.calverex.smart.archer.anno.ArcherCell
import com.calverex.smart.personal.setting.plug.R
import com.calverex.smart.personal.setting.plug.cell.base.SubTitleClickableCell
import unnamed.CloudProjectItemBean
import unnamed.PageRouteUrl
import unnamed.Router
import unnamed.TextCellViewHolder

@ArcherCell
class PushCell : SubTitleClickableCell() {

    override fun onBindViewHolder(holder: TextCellViewHolder) {
        val ctx: Context = holder.itemView.context

        // Although this is a subtitle cell, only the title is filled in, so the subtitle keeps
        // whatever default CloudProjectItemBean has.
        val model = CloudProjectItemBean()
        model.title = ctx.getString(R.string.k0)
        holder.bind(model)

        holder.itemView.setOnClickListener {
            val pushSettingEntry: String = "push_setting"
            Router.open(ctx, PageRouteUrl.create(pushSettingEntry))
        }
    }
}

/*
 * Settings list cell, registered through @ArcherCell, that shows the personal info title and
 * routes to the personal info page when tapped.
 */
package com.calverex.smart.personal.setting.plug.cell

import android.content.Context
import android.view.View
import com.calverex.smart.archer.anno.ArcherCell
import com.calverex.smart.personal.setting.plug.R
import com.calverex.smart.personal.setting.plug.cell.base.SubTitleClickableCell
import unnamed.CloudProjectItemBean
import unnamed.PageRouteUrl
import unnamed.Router
import unnamed.TextCellViewHolder

@ArcherCell
class AccountInfoCell: SubTitleClickableCell() {

    companion object {}

    override fun onBindViewHolder(viewHolder: TextCellViewHolder) {
        val context: Context = viewHolder.itemView.context
        // The bound model carries only a title, so no subtitle is set on this row.
        val model = CloudProjectItemBean()
        model.setTitle(context.getString(R.string.personal_info_title))
        viewHolder.bind(model)
        viewHolder.itemView.setOnClickListener { v: View ->
            openPersonalInfo(context, v)
        }
    }

    private fun openPersonalInfo(context: Context, v: View) {
        // Opens the route with no extras and the value 1 as the last argument.
        Router.openUrlWithExtras(context, PageRouteUrl.build("personal_info"), null, 1)
    }
}

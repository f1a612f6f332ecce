/*
 * Shows a changelog cell only when the "is_support_about_update_log" switch is on, since it
 * defaults to false. A click opens a fixed mini-app route built on the router's current scheme.
 */
package com.calverex.smart.personal.about.cell

import android.content.Context
import android.view.View
import com.calverex.smart.archer.anno.ArcherCell
import com.calverex.smart.personal.about.cell.base.ClickableTextCell
import com.calverex.smart.personal.setting.plug.R
import unnamed.CellModel
import unnamed.CellViewHolder
import unnamed.FeatureSwitch
import unnamed.Router

@ArcherCell
class ChangelogCell : ClickableTextCell() {

    override suspend fun show(): Boolean {
        return FeatureSwitch.getBoolean("is_support_about_update_log", false)
    }

    override fun onBindViewHolder(viewHolder: CellViewHolder) {
        val context: Context = viewHolder.itemView.context
        val cellModel = CellModel()
        cellModel.setTitle(context.getString(R.string.changelog))
        viewHolder.bind(cellModel)
        // The link is rebuilt on each click from Router.getScheme(), so it follows whatever scheme
        // the router reports at that moment.
        viewHolder.itemView.setOnClickListener(View.OnClickListener { v: View? ->
            Router.open(
                context,
                Router.getScheme() + "://miniApp?uniqueCode=entrydd3xiag3unvaw"
            )
        })
    }
}

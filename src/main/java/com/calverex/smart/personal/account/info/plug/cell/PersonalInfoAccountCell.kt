/*
 * Shows a fixed account label in a clickable text row, and a tap on the row routes to the account
 * and safety page; the click handler is only attached once onBindViewHolder has run.
 */
package com.calverex.smart.personal.account.info.plug.cell

import android.view.View
import com.calverex.smart.archer.anno.ArcherCell
import com.calverex.smart.personal.account.info.plug.cell.base.ClickableTextCell
import com.calverex.smart.personal.setting.plug.R
import unnamed.CellModel
import unnamed.CellViewHolder
import unnamed.RouteBuilder
import unnamed.Router

@ArcherCell
class PersonalInfoAccountCell : ClickableTextCell(), View.OnClickListener {
    override fun onBindViewHolder(viewHolder: CellViewHolder) {
        val context = viewHolder.itemView.context
        val model = CellModel().apply {
            title = context.getString(R.string.stringAccount)
        }
        viewHolder.bind(model)
        // The cell registers itself as the listener on each bind, replacing any listener a
        // recycled row still held.
        viewHolder.itemView.setOnClickListener(this)
    }

    override fun onClick(v: View) {
        Router.navigate(v.context, RouteBuilder.build("account_and_safety"))
    }
}

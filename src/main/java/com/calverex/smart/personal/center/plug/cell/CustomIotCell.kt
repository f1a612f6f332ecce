/*
 * Shows one MessageCardLink as a personal-center row under the "custom" id. Binding hands the card
 * straight to the view holder, and a click opens its link with the constructor's context; a null
 * or empty link makes the click do nothing.
 */
package com.calverex.smart.personal.center.plug.cell

import android.content.Context
import android.view.View
import com.calverex.smart.personal.center.plug.cell.base.PersonalTabCell
import unnamed.PersonalTabCellViewHolder as CellViewHolder
import unnamed.MessageCardLink
import unnamed.Router

class CustomIotCell(
    private val context: Context,
    private val cell: MessageCardLink,
) : PersonalTabCell("custom"), View.OnClickListener {

    override fun onClick(v: View?) {
        if (!cell.link.isNullOrEmpty()) {
            Router.openUrl(context, cell.link)
        }
    }

    override fun onBindViewHolder(viewHolder: CellViewHolder) {
        viewHolder.bind(cell)
        viewHolder.itemView.setOnClickListener(this)
    }
}

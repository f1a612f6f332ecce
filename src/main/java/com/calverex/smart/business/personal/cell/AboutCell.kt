/*
 * Adds an always-visible "about" row to the personal tab. onBindViewHolder sets its title and icon
 * and registers the cell as its own click listener. A tap opens the "about" route through Router.
 */
package com.calverex.smart.business.personal.cell

import android.view.View
import com.calverex.smart.archer.anno.ArcherCell
import com.calverex.smart.business.R
import com.calverex.smart.personal.center.plug.cell.base.PersonalTabCell
import unnamed.CellItemModel
import unnamed.PersonalTabCellViewHolder
import unnamed.Router

@ArcherCell
class AboutCell : PersonalTabCell("littlelf_center_about"),
    View.OnClickListener {
    override fun onClick(view: View) {
        Router.open(Router.buildRoute(view.context, "about"))
    }

    /**
     * No condition is checked here, so this entry is never hidden.
     */
    override suspend fun show(): Boolean  = true

    override fun onBindViewHolder(viewHolder: PersonalTabCellViewHolder) {
        val item = CellItemModel()
        item.setTitle(viewHolder.itemView.context.getString(R.string.personal_about))
        item.setIconRes(R.drawable.littlelf_about)
        viewHolder.bind(item)
        viewHolder.itemView.setOnClickListener(this)
    }
}

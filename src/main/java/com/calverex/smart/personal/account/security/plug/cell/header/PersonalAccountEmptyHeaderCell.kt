/*
 * Renders the empty header as a divider of height 16 in the section colour. It is bound through
 * the view holder with the item view's context.
 */
package com.calverex.smart.personal.account.security.plug.cell.header

import com.calverex.smart.archer.anno.ArcherCell
import com.calverex.smart.personal.account.security.plug.cell.base.EmptyHeaderCell
import unnamed.DividerItemBean
import unnamed.UIViewHolder

@ArcherCell
class PersonalAccountEmptyHeaderCell : EmptyHeaderCell() {

    override fun onBindViewHolder(viewHolder: UIViewHolder) {
        val context = viewHolder.itemView.context
        val nc = DividerItemBean().apply {
            setHeight(16)
            setColor(com.calverex.smart.base.R.color.section_color)
        }
        viewHolder.bind(context, nc)
    }

}

/*
 * Fills the inherited empty header's UIViewHolder with a DividerItemBean of height 16, coloured
 * R.color.colorI.
 */
package com.calverex.smart.personal.about.cell.header

import com.calverex.smart.archer.anno.ArcherCell
import com.calverex.smart.base.R
import com.calverex.smart.personal.about.cell.base.EmptyHeaderCell
import unnamed.DividerItemBean
import unnamed.UIViewHolder

@ArcherCell
class AboutEmptyHeaderCell : EmptyHeaderCell() {
    override fun onBindViewHolder(viewHolder: UIViewHolder) {
        // The colour resource is resolved against the item view's own context.
        val context = viewHolder.itemView.context
        viewHolder.bind(
            context,
            DividerItemBean().apply {
                setHeight(16)
                setColorRes(R.color.colorI)
            }
        )
    }
}

/*
 * Marks with @ArcherCell an empty header cell whose binding passes the item view's context and a
 * DividerItemBean with height 16 and colour empty_header_background to the holder's bind.
 */
package com.calverex.smart.personal.account.info.plug.cell.header

import com.calverex.smart.archer.anno.ArcherCell
import com.calverex.smart.base.R
import com.calverex.smart.personal.account.info.plug.cell.base.EmptyHeaderCell
import unnamed.DividerItemBean
import unnamed.UIViewHolder

@ArcherCell
class PersonalInfoEmptyHeaderCell : EmptyHeaderCell() {

    override fun onBindViewHolder(viewHolder: UIViewHolder) {
        viewHolder.bind(
            viewHolder.itemView.context,
            DividerItemBean().apply {
                setHeight(16)
                setColor(R.color.empty_header_background)
            }
        )
    }
}

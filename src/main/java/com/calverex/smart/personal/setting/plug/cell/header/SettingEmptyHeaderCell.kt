/*
 * Binds the settings list's empty header cell as a divider of height 15 in the divider_background
 * colour, without reading any item data.
 */
package com.calverex.smart.personal.setting.plug.cell.header

import com.calverex.smart.archer.anno.ArcherCell
import com.calverex.smart.base.R
import com.calverex.smart.personal.setting.plug.cell.base.EmptyHeaderCell
import unnamed.DividerItemBean
import unnamed.UIViewHolder

@ArcherCell
class SettingEmptyHeaderCell:EmptyHeaderCell() {
    override fun onBindViewHolder(viewHolder: UIViewHolder) {
        val context = viewHolder.itemView.context
        viewHolder.bindDivider(context, DividerItemBean().apply {
            setHeight(15)
            setBackgroundColorRes(R.color.divider_background)
        })
    }
}

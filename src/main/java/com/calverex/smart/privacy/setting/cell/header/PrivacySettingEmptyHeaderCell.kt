/*
 * Binds the empty header as a divider of height 16 filled with the header background color, drawn
 * through the holder's divider setup.
 */
package com.calverex.smart.privacy.setting.cell.header

import com.calverex.smart.archer.anno.ArcherCell
import com.calverex.smart.base.R
import com.calverex.smart.privacy.setting.cell.base.EmptyHeaderCell
import unnamed.DividerItemBean
import unnamed.UIViewHolder

@ArcherCell
class PrivacySettingEmptyHeaderCell : EmptyHeaderCell() {
    override fun onBindViewHolder(holder: UIViewHolder) {
        val context = holder.itemView.context
        val bean = DividerItemBean().apply {
            setHeight(16)
            setColor(R.color.header_background)
        }

        holder.setDivider(context, bean)
    }
}

/*
 * Shows the consumer hotline number as a subtitle, and hides the cell when the fetched number is
 * null or empty. show() stores the number, and onBindViewHolder displays it.
 */
package com.calverex.smart.personal.about.cell

import android.content.Context
import com.calverex.smart.archer.anno.ArcherCell
import com.calverex.smart.personal.about.cell.base.SubTitleClickableCell
import com.calverex.smart.personal.setting.plug.R
import unnamed.BusinessRequests
import unnamed.CloudProjectItemBean
import unnamed.TextCellViewHolder

@ArcherCell
class ConsumerHotlineCell: SubTitleClickableCell() {
    private var hotlineNumber: String? = null

    override suspend fun show(): Boolean {
        // The fetched value is kept in a field, so binding reuses it without a second request.
        hotlineNumber =  BusinessRequests.getHotline()
        return !hotlineNumber.isNullOrEmpty()
    }

    override fun onBindViewHolder(viewHolder: TextCellViewHolder) {
        val context: Context = viewHolder.itemView.context
        // Clearing all four compound drawables leaves the subtitle as plain text.
        viewHolder.getSubtitleView()?.setCompoundDrawables(null, null, null, null)
        val cellModel = CloudProjectItemBean()
        cellModel.title = context.getString(R.string.consumer_hotline)
        cellModel.subtitle = hotlineNumber
        viewHolder.bind(cellModel)
    }
}

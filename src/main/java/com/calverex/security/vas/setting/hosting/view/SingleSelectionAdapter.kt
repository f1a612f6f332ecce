/*
 * Binds strings to rows and draws the one equal to the selected value in one color and the rest in
 * another. Clicks on the row text are reported as child clicks.
 */
package com.calverex.security.vas.setting.hosting.view

import androidx.core.content.ContextCompat
import com.calverex.security.vas.R
import com.calverex.security.vas.base.widget.adapter.BaseQuickAdapter
import com.calverex.security.vas.base.widget.adapter.BaseViewHolder2

internal class SingleSelectionAdapter(data: MutableList<String>, selected: String?) :
    BaseQuickAdapter<String, BaseViewHolder2>(R.layout.v, data) {
    private var selected: String? = selected
    override fun convert(helper: BaseViewHolder2?, item: String?) {
        helper?.apply {
            setText(R.id.c3, item)
            // Matching is by string equality, so duplicate strings are all highlighted, and a null
            // selection highlights none.
            setTextColor(R.id.c3, if (item == selected) ContextCompat.getColor(mContext, R.color.k) else ContextCompat.getColor(mContext, R.color.l))
            addOnClickListener(R.id.c3)
        }
    }

    /**
     * Only stores the value; rows repaint after the caller notifies the adapter.
     */
    fun setSelectedItem(selected: String?) {
        this.selected = selected
    }
}

/*
 * Fills a horizontal, centred row with one clickable TextView per ScanActionItem, each showing its
 * icon above an optional title and passing clicks to the item's action.
 */
package com.calverex.smart.multimedia.qrcode.api.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import com.calverex.smart.multimedia.qrcode.api.bean.ScanActionItem

/** The row of action buttons under the scanner: one icon (with its title when asked) per item. */
class ActionItemContainer @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs) {

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER
    }

    fun setActionItems(displayTitle: Boolean, items: List<ScanActionItem>?) {
        // Clearing first makes each call replace the row rather than add to it, and a null list
        // leaves the row empty.
        removeAllViews()
        items ?: return
        for (item in items) {
            val view = TextView(context)
            view.gravity = Gravity.CENTER
            view.setCompoundDrawablesWithIntrinsicBounds(0, item.iconRes, 0, 0)
            if (displayTitle) view.setText(item.titleRes)
            view.setOnClickListener { item.action?.invoke(context, item) }
            // Width 0 with weight 1 splits the row evenly, so three items each get a third.
            addView(view, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        }
    }
}

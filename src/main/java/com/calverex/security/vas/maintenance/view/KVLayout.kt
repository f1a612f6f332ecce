package com.calverex.security.vas.maintenance.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

/**
 * Key and value rows, one under the other (the work order pages): each row shows its key at the
 * start and its value in the rest of the width; rows after the first keep the item spacing above.
 */
class KVLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
    private var itemSpacing = 0

    init {
        orientation = VERTICAL
    }

    fun setItemSpacing(spacing: Int) {
        itemSpacing = spacing
    }

    fun addItem(keyView: View, valueView: View) {
        val row = LinearLayout(context)
        row.orientation = HORIZONTAL
        row.addView(keyView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        row.addView(valueView, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f).apply { marginStart = itemSpacing })
        (valueView as? TextView)?.gravity = Gravity.END
        val params = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
        if (childCount > 0) params.topMargin = itemSpacing
        addView(row, params)
    }

    /** Shows these rows (each a key and its value) in place of the ones shown. */
    fun setData(data: List<Array<String>>) {
        removeAllViews()
        data.forEach { addItem(TextView(context).apply { text = it[0] }, TextView(context).apply { text = it[1] }) }
    }
}

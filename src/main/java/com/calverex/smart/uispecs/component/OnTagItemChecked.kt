package com.calverex.smart.uispecs.component

import android.widget.TextView

/**
 * Told of each tap on a tag of a CheckedTextTagLayout: the tag's view, its position, its item and
 * whether it is selected after the tap.
 */
fun interface OnTagItemChecked {
    fun onItemClick(view: TextView?, position: Int, item: Any, checked: Boolean)
}

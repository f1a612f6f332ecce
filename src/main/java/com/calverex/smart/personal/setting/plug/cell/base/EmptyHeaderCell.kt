/*
 * Builds a bare View, with no layout file, as a header row's holder.
 */
package com.calverex.smart.personal.setting.plug.cell.base

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import unnamed.UIViewHolder

/** A group's blank header strip; subclasses size and colour it. */
abstract class EmptyHeaderCell : BaseArcherCell<UIViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup): UIViewHolder {
        val view = View(parent.context)
        // Width fills the list and height starts at zero, so the strip takes no space until a
        // subclass sizes it.
        view.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0)
        return UIViewHolder(view)
    }
}

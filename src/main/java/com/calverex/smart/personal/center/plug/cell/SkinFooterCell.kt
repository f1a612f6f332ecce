/*
 * Creates a blank spacer view that is as tall as the host Activity's bottom tab bar.
 */
package com.calverex.smart.personal.center.plug.cell

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.calverex.smart.archer.anno.ArcherCell
import com.calverex.smart.personal.center.plug.cell.base.DefaultArcherCell

@ArcherCell
class SkinFooterCell : DefaultArcherCell() {
    override fun onCreateView(
        parent: ViewGroup,
    ): View? {
        val context = parent.context
        return if (context is Activity) {
            val bottomTabs = context.findViewById<View>(android.R.id.tabs)
            // If the Activity has no view with android.R.id.tabs, the let block is skipped and
            // null is returned, so no view is created.
            bottomTabs?.let { bottomTab ->
                val height = bottomTab.height
                View(
                    context,
                ).apply {
                    layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height)
                }
            }
        } else {
            // A non-Activity context gets a plain View, and no layout params are set here.
            View(context)
        }
    }
}

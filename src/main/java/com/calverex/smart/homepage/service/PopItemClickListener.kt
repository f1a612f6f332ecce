/*
 * Dismisses the popup, then calls the clicked item's listener with a null view; the index is taken
 * as a position in the list the options were built from.
 */
package com.calverex.smart.homepage.service

import android.widget.PopupWindow
import com.calverex.smart.homepage.IHomeHubItem
import com.calverex.smart.widget.common.popover.IThingCommonPopoverItemListener

internal class PopItemClickListener(
    private val popupWindow: PopupWindow,
    private val list: List<IHomeHubItem>
) : IThingCommonPopoverItemListener {
    override fun onItemClick(index: Int, option: String) {
        popupWindow.dismiss()
        list[index].getClickListener().onClick(null)
    }
}

/*
 * Keeps named lists of hub items and shows the enabled items for a name from an anchor view. A
 * single enabled item is clicked directly. Two or more become options of a popover inside a
 * PopupWindow, placed below the anchor or, on a pad with too little room below, above it. Options
 * follow item order, so PopItemClickListener can map a clicked index back to its item.
 */
package com.calverex.smart.homepage.service

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.PorterDuff
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.PopupWindow
import androidx.core.view.ViewCompat
import com.calverex.dimencompat.R
import com.calverex.smart.homepage.AbsHomeHubService
import com.calverex.smart.homepage.IHomeHubItem
import com.calverex.smart.homepage.getActivity
import com.calverex.smart.theme.ThingTheme
import com.calverex.smart.thingmodule_annotation.ThingService
import com.calverex.smart.widget.common.popover.ThingCommonListPopover
import unnamed.DeviceTypeUtils
import unnamed.SimpleMap
import unnamed.ThingCommonPopoverOption

@ThingService
class HomeHubService : AbsHomeHubService() {

    private val hubMap by lazy { SimpleMap<String, ArrayList<IHomeHubItem>>() }

    override fun clear() {
        hubMap.clear()
    }

    override fun registerHubItem(name: String, item: IHomeHubItem) {
        val list = hubMap[name]
        if (list == null) {
            hubMap[name] = arrayListOf(item)
        } else {
            // An item whose uniqueId is already in this list is ignored, so registering it again
            // does not duplicate it.
            if (list.contains { it.uniqueId() == item.uniqueId() }) return
            list.add(item)
        }
    }

    override fun removeHubItems(name: String) {
        hubMap.remove(name)
    }

    override fun showHub(context: Context, name: String, anchor: View) {
        val list = hubMap[name] ?: return
        // Enabled state is read each time the hub is shown, so items can switch on or off after
        // registration; with exactly one enabled item, its listener gets the anchor and no popup
        // is built.
        val collection = list.filterTo(ArrayList()) { it.isEnabled() }
        if (collection.isEmpty()) return
        if (collection.size == 1) {
            collection[0].getClickListener().onClick(anchor)
            return
        }
        showHub(context, collection, anchor)
    }

    private fun showHub(
        context: Context,
        list: List<IHomeHubItem>,
        anchor: View
    ) {
        val activity = context.getActivity() ?: return
        val popupWindow = PopupWindow(context)
        popupWindow.height = ViewGroup.LayoutParams.WRAP_CONTENT
        popupWindow.width = ViewGroup.LayoutParams.WRAP_CONTENT

        popupWindow.setBackgroundDrawable(ColorDrawable())
        popupWindow.isFocusable = true
        val decorView = activity.window.decorView

        //anchor在窗口中的位置
        val location = IntArray(2) { 0 }
        // location[0] is the anchor's left edge and location[1] its top, both in window
        // coordinates, used below for the arrow and the placement.
        anchor.getLocationInWindow(location)

        val container = FrameLayout(context)
        container.minimumWidth = context.resources.getDimensionPixelSize(R.dimen.smallDimen12)

        val popover = ThingCommonListPopover(context)
        popover.setArrowOrientation(0)
        popover.setItemClickListener(PopItemClickListener(popupWindow, list))
        val options = ArrayList<ThingCommonPopoverOption>(list.size)
        list.forEach {
            options.add(it.toOption(context))
        }
        popover.setOptions(options)
        ViewCompat.setBackgroundTintList(
            popover,
            ColorStateList.valueOf(
                ThingTheme.b4
            )
        )
        ViewCompat.setBackgroundTintMode(
            popover, PorterDuff.Mode.SRC_IN
        )

        var isBottomArrow = true

        if (DeviceTypeUtils.isPad()) {
            //定位偏移量
            popover.measure(
                View.MeasureSpec.makeMeasureSpec(9999, View.MeasureSpec.AT_MOST),
                View.MeasureSpec.makeMeasureSpec(9999, View.MeasureSpec.AT_MOST)
            )
            // Space left under the anchor if the popover were placed below it: decor 2000, popover
            // 500, anchor 100 high with its top at 1600 gives -200, so the popover flips above
            // with arrow orientation 1.
            val margin = decorView.height -
                    popover.measuredHeight -
                    anchor.height -
                    location[1]
            //anchor下方空间不足时，弹窗改为显示在anchor上方
            if (margin < 0) {
                isBottomArrow = false
                popover.setArrowOrientation(1)
            }
        }

        val dimenPixelSize06 = context.resources.getDimensionPixelSize(R.dimen.smallDimen06)
        val dimenPixelSize = context.resources.getDimensionPixelSize(R.dimen.smallDimen14)
        // Measures the arrow from the decor's right edge to the anchor's centre: decor width 1080
        // and an anchor 100 wide at x 900 give 130, less half of smallDimen14 and all of
        // smallDimen06.
        popover.setArrowRightMargin(
            decorView.width - anchor.width / 2 - location[0] -
                    dimenPixelSize / 2 - dimenPixelSize06
        )

        popover.setArrowDirection(2)
        container.addView(popover, FrameLayout.LayoutParams(-2, -2))
        popupWindow.contentView = container
        if (isBottomArrow) {
            popupWindow.showAsDropDown(anchor, 0, 0, Gravity.NO_GRAVITY)
        } else {
            val contentView: View = popupWindow.contentView
            contentView.measure(
                View.MeasureSpec.makeMeasureSpec(9999, View.MeasureSpec.AT_MOST),
                View.MeasureSpec.makeMeasureSpec(9999, View.MeasureSpec.AT_MOST)
            )
            // The content's right edge meets the decor's right edge, and its bottom sits at the
            // anchor's top, shifted by the status bar height: anchor top 1600, content 500 high
            // and status bar 60 give y 1160.
            val x = decorView.width - popupWindow.contentView.measuredWidth
            val y =
                location[1] - popupWindow.contentView.measuredHeight + getStatusHeight(decorView as ViewGroup)
            popupWindow.showAtLocation(activity.window.decorView, Gravity.NO_GRAVITY, x, y)
        }
    }

    /**
     * Returns the height of the decor child with the platform statusBarBackground id, or 0 when no
     * such child exists.
     */
    private fun getStatusHeight(decorView: ViewGroup): Int {
        val childCount = decorView.childCount
        for (index in 0 until childCount) {
            val child = decorView.getChildAt(index)
            if (child.id == android.R.id.statusBarBackground) {
                return child.height
            }
        }
        return 0
    }
}

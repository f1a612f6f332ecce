/*
 * Sets the family-name view's right margin on each pre-draw pass from where the leftmost visible
 * listed view begins. When the margin changes it cancels that draw, so layout runs again with the
 * new value.
 */
package com.calverex.smart.homepage

import android.annotation.SuppressLint
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.appcompat.widget.ActionMenuView
import com.calverex.smart.theme.R
import kotlin.math.min

/**
 * 重新调整 family name 的显示位置，以保证该视图不会与右侧视图重叠
 *
 * 视图需要调用 [ViewTreeObserver.addOnPreDrawListener] 时初始化 [HomeFamilyNameAdjustor]，
 * 并在回调 [HomeFamilyNameAdjustor.onPreDraw] 内执行 [HomeFamilyNameAdjustor.onPreDraw]。
 *
 * 当视图不在继续使用时，需调用 [ViewTreeObserver.removeOnPreDrawListener] 进行销毁。
 */
class HomeFamilyNameAdjustor(
    private val homeNav: View,
    private val views: List<View>
) : ViewTreeObserver.OnPreDrawListener {

    private val largeValue = 999999999

    private val base: Int = homeNav.context.resources.getDimensionPixelSize(R.dimen.r)

    @SuppressLint("NewApi")
    override fun onPreDraw(): Boolean {
        // Lets the draw proceed unchanged while the name view is hidden or not yet measured.
        if (homeNav.visibility != View.VISIBLE || homeNav.width <= 0 || homeNav.height <= 0) {
            return true
        }

        // 取可见视图中最靠左的 left，并累计 ActionMenuView 的宽度
        var tmpMargin = largeValue
        var menuWidth = 0
        views.forEach {
            if (it.visibility == View.VISIBLE && it.width > 0 && it.height > 0) {
                val start = it.left

                tmpMargin = min(tmpMargin, start)
            }

            if (it is ActionMenuView) {
                // Every ActionMenuView in the list adds its width here, visible or not.
                menuWidth += it.width
            }
        }

        // 可能所有对象右侧边不合法，放弃计算
        if (tmpMargin == largeValue) {
            return true
        }

        // 需要计算出右边的宽度（有可能其他地方已经设置过 margin）
        val rParams = homeNav.layoutParams as ViewGroup.MarginLayoutParams
        // homeNav needs MarginLayoutParams and a View parent, or these casts throw.
        val parent = homeNav.parent as View
        // Example: a parent 1080 px wide, a leftmost visible left of 900, a base of 16 and a 120
        // px menu give 1080 - 900 + 16 - 120 = 76.
        val margin = parent.width - tmpMargin + base - menuWidth
        if (rParams.rightMargin != margin) {
            rParams.rightMargin = margin
            // Reassigning layoutParams requests a layout. Returning false cancels this frame, and
            // if nothing else moved, the next pass finds the margin equal and lets drawing go on.
            homeNav.layoutParams = rParams
            // 直接终止 draw 的调用
            return false
        }

        return true
    }
}

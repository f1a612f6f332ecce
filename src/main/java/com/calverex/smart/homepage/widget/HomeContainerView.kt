/*
 * Stacks children marked sticky at the top, one below another, and places every other visible
 * child under that stack using FrameLayout-style gravity. onMeasure sorts the children into two
 * lists and measures them; onLayout reads those same lists, so it relies on the latest measure
 * pass. The sticky flag and gravity come from HomeContainerLayoutParams, which the check and
 * generate overrides give to every child.
 */
package com.calverex.smart.homepage.widget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

class HomeContainerView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val stickyViews by lazy { arrayListOf<View>() }
    private val views by lazy { arrayListOf<View>() }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {

        val size = MeasureSpec.getSize(heightMeasureSpec)
        val widthSize = MeasureSpec.getSize(widthMeasureSpec)
        stickyViews.clear()
        views.clear()
        for (index in 0 until childCount) {
            val view = getChildAt(index)
            // Every child must carry HomeContainerLayoutParams, or this cast throws. checkLayoutParams and the
            // generators below keep that true.
            val params = view.layoutParams as HomeContainerLayoutParams
            if (params.sticky) {
                stickyViews.add(view)
            } else {
                views.add(view)
            }
        }

        var topOffset = 0
        stickyViews.forEach {
            if (it.visibility == View.GONE) return@forEach
            // Each sticky child counts the heights of earlier sticky children as used; with
            // heights 100 then 50, heightUsed is 0 for the first and 100 for the second.
            measureChildWithMargins(it, widthMeasureSpec, 0, heightMeasureSpec, topOffset)
            topOffset += it.measuredHeight
        }

        views.forEach {
            if (it.visibility == View.GONE) return@forEach
            // Non-sticky children all get the height left under the whole sticky stack, 150 in
            // that example, minus their own margins and the padding.
            measureChildWithMargins(it, widthMeasureSpec, 0, heightMeasureSpec, topOffset)
        }
        // The container always takes the full sizes from the parent specs, whatever its children
        // measure.
        val measureMode = MeasureSpec.EXACTLY
        setMeasuredDimension(
            MeasureSpec.makeMeasureSpec(widthSize, measureMode),
            MeasureSpec.makeMeasureSpec(size, measureMode)
        )
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {

        // Sticky children go top to bottom from paddingTop, each shifted by its top margin and
        // followed by its bottom margin; offsetTop ends under the stack, where non-sticky children
        // start.
        var offsetTop = paddingTop
        stickyViews.forEach {
            if (it.visibility == View.GONE) return@forEach
            val mt = (it.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0
            offsetTop += mt
            val mStart =
                paddingLeft + ((it.layoutParams as? ViewGroup.MarginLayoutParams)?.leftMargin ?: 0)
            it.layout(mStart, offsetTop, it.measuredWidth + mStart, offsetTop + it.measuredHeight)
            offsetTop += (it.measuredHeight + ((it.layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin ?: 0))
        }

        views.forEach { child ->
            if (child.visibility == View.GONE) return@forEach
            val lp = child.layoutParams as LayoutParams
            var gravity = lp.gravity
            // -1 means no gravity was set, so the child defaults to the top-start corner.
            if (gravity == -1) {
                gravity = Gravity.TOP or Gravity.START
            }

            val layoutDirection = layoutDirection
            val absoluteGravity = Gravity.getAbsoluteGravity(gravity, layoutDirection)
            val verticalGravity = gravity and Gravity.VERTICAL_GRAVITY_MASK

            // Only RIGHT, after START/END are resolved for the layout direction, aligns to the
            // right edge: width 1080, paddingRight 0, rightMargin 16 and child width 200 give left
            // 864. Any other horizontal gravity, center included, sits at paddingLeft plus
            // leftMargin.
            val childLeft: Int = when (absoluteGravity and Gravity.HORIZONTAL_GRAVITY_MASK) {
                Gravity.RIGHT -> {
                    right - left - paddingRight - lp.rightMargin - child.measuredWidth
                }

                Gravity.FILL_HORIZONTAL -> {
                    paddingLeft + lp.leftMargin
                }

                else -> paddingLeft + lp.leftMargin
            }
            val childTop: Int = when (verticalGravity) {
                // BOTTOM aligns to the container's bottom edge and ignores the sticky stack. Any
                // other vertical gravity starts just below the stack: a stack ending at 150 with
                // topMargin 10 gives top 160.
                Gravity.BOTTOM -> bottom - top - paddingBottom - lp.bottomMargin - child.measuredHeight
                Gravity.FILL_VERTICAL -> offsetTop + lp.topMargin
                else -> offsetTop + lp.topMargin
            }

            child.layout(
                childLeft,
                childTop,
                childLeft + child.measuredWidth,
                childTop + child.measuredHeight
            )
        }
    }

    /**
     * Rejecting other params makes addView convert them through generateLayoutParams(lp), which
     * keeps the HomeContainerLayoutParams cast in onMeasure valid.
     */
    override fun checkLayoutParams(p: ViewGroup.LayoutParams?): Boolean {
        return p is HomeContainerLayoutParams
    }

    override fun generateDefaultLayoutParams(): LayoutParams {
        return HomeContainerLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    override fun generateLayoutParams(attrs: AttributeSet?): LayoutParams {
        return HomeContainerLayoutParams(context, attrs)
    }

    override fun generateLayoutParams(lp: ViewGroup.LayoutParams): ViewGroup.LayoutParams {
        return HomeContainerLayoutParams(lp)
    }
}

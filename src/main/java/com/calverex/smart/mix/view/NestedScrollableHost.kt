/*
 * Wraps one scrollable child and decides, on each intercepted touch, whether the nearest ancestor
 * ViewPager2 may take over the gesture. ACTION_DOWN records the start point and blocks the parent.
 * ACTION_MOVE waits until the movement passes the touch slop, then hands the gesture to the pager
 * or keeps it for the child, depending on the dominant direction and whether the child can still
 * scroll that way. Nothing happens when there is no ViewPager2 ancestor or when the child cannot
 * scroll in the pager's orientation at all.
 */
package com.calverex.smart.mix.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.FrameLayout
import androidx.viewpager2.widget.ViewPager2
import kotlin.math.abs
import kotlin.math.sign

/**
 * A view that contains a child view, and lets ViewPager2 know that the child view does not want parent views (i.e. ViewPager2) to intercept touch
 */
class NestedScrollableHost(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    private var touchSlop = 0
    private var touchStartX = 0f
    private var touchStartY = 0f

    init {
        touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    }

    private fun canChildScroll(orientation: Int, delta: Float): Boolean {
        // A finger moving by negative delta means content scrolls forward, so delta -1 gives
        // direction 1 and delta 1 gives direction -1.
        val direction = -sign(delta).toInt()
        return when (orientation) {
            // 0 and 1 match ViewPager2's horizontal and vertical orientation values; a missing
            // child counts as unable to scroll.
            0 -> getChild()?.canScrollHorizontally(direction) ?: false
            1 -> getChild()?.canScrollVertically(direction) ?: false
            else -> throw IllegalArgumentException()
        }
    }

    private fun updateParentIntercept(e: MotionEvent) {
        val parentViewPager = getParentViewPager() ?: return

        val orientation = parentViewPager.orientation
        // If the child cannot scroll either way along the pager's axis, the parent is never
        // blocked and the pager handles the swipe normally.
        if (canChildScroll(orientation, -1f) || canChildScroll(orientation, 1f)) {
            when(e.action) {
                MotionEvent.ACTION_DOWN -> {
                    touchStartX = e.x
                    touchStartY = e.y
                    parent.requestDisallowInterceptTouchEvent(true)
                }
                MotionEvent.ACTION_MOVE -> {
                    val dx = e.x - touchStartX
                    val dy = e.y - touchStartY
                    val isVpHorizontal = orientation == ViewPager2.ORIENTATION_HORIZONTAL

                    // Motion along the pager's axis is halved before comparing. With a horizontal
                    // pager, dx=30 and dy=20 give scaledDx=15 and scaledDy=20, so the gesture
                    // counts as vertical.
                    val scaledDx = abs(dx) * if (isVpHorizontal) .5f else 1f
                    val scaledDy = abs(dy) * if (isVpHorizontal) 1f else .5f

                    if (scaledDx > touchSlop || scaledDy > touchSlop) {
                        // True when the dominant direction is across the pager's axis, and the
                        // parent is then allowed to intercept.
                        if (isVpHorizontal == (scaledDy > scaledDx)) {
                            parent.requestDisallowInterceptTouchEvent(false)
                        }
                        else {
                            // The gesture runs along the pager's axis, so the child keeps it only
                            // if it can still scroll in that direction; at its edge the pager gets
                            // it.
                            if (canChildScroll(orientation, if (isVpHorizontal) dx else dy)) {
                                parent.requestDisallowInterceptTouchEvent(true)
                            }
                            else {
                                parent.requestDisallowInterceptTouchEvent(false)
                            }
                        }
                    }
                }
            }
        }
    }

    private fun getChild(): View? {
        return if (childCount > 0) getChildAt(0) else null
    }

    private fun getParentViewPager(): ViewPager2? {
        // Walks up the view hierarchy to the closest ViewPager2 and returns null when the chain
        // ends without one.
        var v: View? = parent as? View
        while (v != null && v !is ViewPager2) {
            v = v.parent as? View
        }
        return v as? ViewPager2
    }

    override fun onInterceptTouchEvent(e: MotionEvent): Boolean {
        updateParentIntercept(e)
        return super.onInterceptTouchEvent(e)
    }

}

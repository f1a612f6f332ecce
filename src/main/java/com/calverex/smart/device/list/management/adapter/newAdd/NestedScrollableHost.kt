/*
 * Wraps one child view inside a ViewPager2 so that gestures along the pager's axis scroll the
 * child first and reach the pager only once the child can no longer scroll that way. On each touch
 * it finds the nearest ViewPager2 ancestor. It then calls requestDisallowInterceptTouchEvent on
 * its parent, which passes the request up the chain, to decide whether ancestors may take the
 * gesture. It never intercepts events itself.
 */
package com.calverex.smart.device.list.management.adapter.newAdd

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.FrameLayout
import androidx.viewpager2.widget.ViewPager2
import kotlin.math.abs
import kotlin.math.sign

class NestedScrollableHost(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    private var touchSlop = 0
    private var initialX = 0f
    private var initialY = 0f
    /**
     * Recomputed on every access by walking up the parent chain; null when no ancestor is a
     * ViewPager2.
     */
    private val parentViewPager: ViewPager2?
        get() {
            var v: View? = parent as? View
            while (v != null && v !is ViewPager2) {
                v = v.parent as? View
            }
            return v as? ViewPager2
        }

    private val child: View? get() = if (childCount > 0) getChildAt(0) else null

    init {
        touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    }

    /**
     * A positive delta (finger moving right or down) checks direction -1, that is, whether the
     * child can still scroll back toward its start; orientation 0 is horizontal and 1 vertical.
     */
    private fun canChildScroll(orientation: Int, delta: Float): Boolean {
        val direction = -delta.sign.toInt()
        return when (orientation) {
            0 -> child?.canScrollHorizontally(direction) ?: false
            1 -> child?.canScrollVertically(direction) ?: false
            else -> throw IllegalArgumentException()
        }
    }

    private fun handleInterceptTouchEvent(e: MotionEvent) {
        val orientation = parentViewPager?.orientation ?: return

        // A child that cannot scroll either way leaves the ancestors' interception as it was.
        if (!canChildScroll(orientation, -1f) && !canChildScroll(orientation, 1f)) {
            return
        }

        if (e.action == MotionEvent.ACTION_DOWN) {
            initialX = e.x
            initialY = e.y
            // Claims the gesture at touch-down; the move steps below may hand it back.
            parent.requestDisallowInterceptTouchEvent(true)
        } else if (e.action == MotionEvent.ACTION_MOVE) {
            val dx = e.x - initialX
            val dy = e.y - initialY
            val isHorizontal = orientation == ViewPager2.ORIENTATION_HORIZONTAL

            // The on-axis delta is halved, so in a horizontal pager dx 30 and dy 20 become 15 and
            // 20: past a slop of 8 and dominated by the cross axis, so ancestors may intercept.
            val scaledDx = abs(dx) * (if (isHorizontal) .5f else 1f)
            val scaledDy = abs(dy) * (if (isHorizontal) 1f else .5f)

            if (scaledDx > touchSlop || scaledDy > touchSlop) {
                if (isHorizontal == (scaledDy > scaledDx)) {
                    parent.requestDisallowInterceptTouchEvent(false)
                } else {
                    // Along the pager's axis, the child keeps the gesture only while it can still
                    // scroll in the finger's direction.
                    if (canChildScroll(orientation, if (isHorizontal) dx else dy)) {
                        parent.requestDisallowInterceptTouchEvent(true)
                    } else {
                        parent.requestDisallowInterceptTouchEvent(false)
                    }
                }
            }
        }
    }

    override fun onInterceptTouchEvent(e: MotionEvent): Boolean {
        handleInterceptTouchEvent(e)
        return super.onInterceptTouchEvent(e)
    }
}

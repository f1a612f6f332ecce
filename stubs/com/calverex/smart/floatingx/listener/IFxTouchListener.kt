// Stand-in for the floating-view library's touch listener (the maker's floatingx package, not
// served): told when a floating view is pressed, dragged to a position, and let go.
package com.calverex.smart.floatingx.listener

import android.view.MotionEvent

interface IFxTouchListener {
    fun onDown() {}

    /** The view is dragged to (x, y) in its parent. */
    fun b(event: MotionEvent, x: Float, y: Float) {}

    fun onUp() {}
}

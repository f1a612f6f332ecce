/*
 * Lets the banner pause its auto scroll while a finger is down. The frame reports each press and
 * each lift or cancel to a single listener, and setListener replaces any earlier one.
 */
package com.calverex.smart.card.banner.dpc.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.FrameLayout

/** The banner's frame: a touch stops its auto scroll, lifting the finger starts it again. */
class BannerLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {

    interface OnTouchChangeListener {
        fun start()
        fun stop()
    }

    private var listener: OnTouchChangeListener? = null

    fun setListener(listener: OnTouchChangeListener) {
        this.listener = listener
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> listener?.stop()
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> listener?.start()
        }
        // The listener hears the event before any child does. The event is then passed on
        // unchanged, so taps and swipes on the pages still work.
        return super.dispatchTouchEvent(ev)
    }
}

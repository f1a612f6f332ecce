/*
 * Shows one line of a list at a time and advances to the next on the main thread. setDataSource
 * loads the lines and shows the first. restartScroll, startScroll and resumeScroll schedule a
 * runnable that moves on one line every three seconds. cancelScroll, stopScroll, pauseScroll or
 * detaching from the window removes it.
 */
package com.calverex.security.armed.widget.marquee

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.widget.TextView

/**
 * A one-line text that shows its lines in turn, one every [INTERVAL_MS] while it scrolls.
 */
class VerticalScrollTextView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : TextView(context, attrs) {

    private val lines = ArrayList<String>()
    private var index = 0
    private val handler = Handler(Looper.getMainLooper())
    private val next = object : Runnable {
        override fun run() {
            if (lines.size > 1) {
                // Wraps back to the start: with 3 lines, index 2 becomes 0.
                index = (index + 1) % lines.size
                text = lines[index]
            }
            // Reschedules itself even with one line or none, so the tick goes on until it is
            // removed.
            handler.postDelayed(this, INTERVAL_MS)
        }
    }

    /** Shows the first of [data]'s lines. */
    fun setDataSource(data: List<String>?) {
        lines.clear()
        data?.let { lines.addAll(it) }
        // Resetting the index makes the next tick show the second line; null or empty data shows
        // empty text.
        index = 0
        text = lines.firstOrNull() ?: ""
    }

    /** Stops the scrolling. */
    fun cancelScroll() {
        handler.removeCallbacks(next)
    }

    /** Starts scrolling through the lines. */
    fun restartScroll() {
        // Removing first keeps repeated start calls from stacking runnables that would change
        // lines more than once per interval.
        handler.removeCallbacks(next)
        handler.postDelayed(next, INTERVAL_MS)
    }

    fun startScroll() = restartScroll()

    fun stopScroll() = cancelScroll()

    fun pauseScroll() = cancelScroll()

    fun resumeScroll() = restartScroll()

    override fun onDetachedFromWindow() {
        handler.removeCallbacks(next)
        super.onDetachedFromWindow()
    }

    private companion object {
        const val INTERVAL_MS = 3000L
    }
}

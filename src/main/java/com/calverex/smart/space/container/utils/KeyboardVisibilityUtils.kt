package com.calverex.smart.space.container.utils

import android.app.Activity
import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import kotlin.math.abs

/**
 * Reports keyboard show and hide events. They come from changes of the visible window height
 * of more than 100dp and from window insets changes.
 *
 * @param activity The Activity whose decor view is observed.
 * @param listener Receives the show and hide keyboard events.
 */
class KeyboardVisibilityUtils(
    activity: Activity, private val listener: KeyboardVisibilityListener
) {
    private val decorView: View = activity.window.decorView

    private var previousHeight = -1

    private val globalLayoutListener = ViewTreeObserver.OnGlobalLayoutListener {
        checkKeyboardVisibility()
    }

    interface KeyboardVisibilityListener {
        fun onKeyboardShown()
        fun onKeyboardHidden()
    }

    init {
        registerListeners()
    }

    private fun checkKeyboardVisibility() {
        val rect = Rect()
        decorView.getWindowVisibleDisplayFrame(rect)
        val currentHeight = rect.height()

        // The first layout only records a baseline height, so no event fires until a later layout
        // gives something to compare against.
        if (previousHeight == -1) {
            previousHeight = currentHeight
            return
        }

        val heightDiff = abs(currentHeight - previousHeight)
        // For example, at density 2.75 the threshold is 275 px. Height changes of 275 px or less
        // never fire an event.
        val thresholdPx = (100 * decorView.resources.displayMetrics.density).toInt()

        if (heightDiff > thresholdPx) {
            if (currentHeight < previousHeight) {
                listener.onKeyboardShown()
            } else {
                listener.onKeyboardHidden()
            }
        }

        // The baseline moves even when the change is below the threshold, so several small steps
        // never add up to an event.
        previousHeight = currentHeight
    }

    private fun registerListeners() {

        decorView.viewTreeObserver.addOnGlobalLayoutListener(globalLayoutListener)

        /**
         * Listen for system window insets changes to detect IME visibility changes
         */
        ViewCompat.setOnApplyWindowInsetsListener(decorView) { _, insets ->
            val imeVisible = insets.isVisible(WindowInsetsCompat.Type.ime())
            val imeHeight = insets.getInsets(WindowInsetsCompat.Type.ime()).bottom

            // This fires hidden on every insets pass that lacks a visible IME with positive
            // height, and it runs alongside the layout check, so listeners can get repeated
            // events.
            if (imeVisible && imeHeight > 0) {
                listener.onKeyboardShown()
            } else {
                listener.onKeyboardHidden()
            }

            insets
        }


    }

    /**
     * Removes the global layout listener and the window insets listener.
     */
    fun unregisterListeners() {
        decorView.viewTreeObserver.removeOnGlobalLayoutListener(globalLayoutListener)
        ViewCompat.setOnApplyWindowInsetsListener(decorView, null)
    }

    companion object

}

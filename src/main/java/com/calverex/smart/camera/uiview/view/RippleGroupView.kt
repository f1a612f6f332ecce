package com.calverex.smart.camera.uiview.view

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

/**
 * The talk indicator over a camera's picture: a pulse while the other side speaks (the wave), or
 * while the user holds the talk button (the monitor indicator).
 */
class RippleGroupView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {
    private var pulse: ObjectAnimator? = null

    /** One pulse, then the view hides. */
    fun showWaveAnimation() {
        startPulse(0)
    }

    /** Pulses until [dismissMonidicator]. */
    fun showMonidicator() {
        startPulse(ValueAnimator.INFINITE)
    }

    fun dismissMonidicator() {
        pulse?.cancel()
        pulse = null
        alpha = 1f
        visibility = View.GONE
    }

    /** Ends the pulse, as dismissMonidicator. */
    fun clearWaveAnimation() = dismissMonidicator()

    private fun startPulse(repeat: Int) {
        pulse?.cancel()
        visibility = View.VISIBLE
        pulse = ObjectAnimator.ofFloat(this, "alpha", 1f, 0.3f, 1f).apply {
            duration = 1000
            repeatCount = repeat
            if (repeat == 0) addListener(object : android.animation.AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: android.animation.Animator) {
                    visibility = View.GONE
                }
            })
            start()
        }
    }
}

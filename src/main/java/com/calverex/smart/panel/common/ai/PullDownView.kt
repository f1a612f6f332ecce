/*
 * Moves one child view vertically by a progress value from 0 (shifted up by its full height) to 1
 * (at rest), driven by vertical drags on the container. onInterceptTouchEvent takes over a gesture
 * once it moves down past the touch slop. onTouchEvent then maps the drag distance to progress
 * and, on release, settles the view through setOpened. The fields opened, downY and pulling are
 * shared by both handlers and carry one gesture's state from down to up.
 */
package com.calverex.smart.panel.common.ai

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.FrameLayout
import kotlin.math.abs

/**
 * A container whose top view (the pulled view) is pulled down by a downward drag: a pull past
 * half of the view's height opens it when let go, a shorter one closes it again.
 */
class PullDownView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    interface PullStateListener {
        fun onOpenStateChanged(opened: Boolean)
        fun onPullStarted()
        fun onPullReleased()
        fun onPullProgress(progress: Float)
    }

    private var pulledView: View? = null
    private var listener: PullStateListener? = null
    private var opened = false
    private var downY = 0f
    private var pulling = false
    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop

    fun setPulledView(view: View?) {
        pulledView?.let { removeView(it) }
        pulledView = view
        if (view != null) {
            addView(view, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
            // Posted so it runs after layout, when the height is known; before that the height is
            // 0, the translation would be 0, and a closed view would stay visible.
            view.post { applyProgress(if (opened) 1f else 0f) }
        }
    }

    fun setPullListener(listener: PullStateListener?) {
        this.listener = listener
    }

    fun setOpened(opened: Boolean) {
        applyProgress(if (opened) 1f else 0f)
        if (this.opened != opened) {
            this.opened = opened
            listener?.onOpenStateChanged(opened)
        }
    }

    private fun applyProgress(progress: Float) {
        val view = pulledView ?: return
        // At height 300, progress 0.4 gives translationY -300 × 0.6 = -180.
        view.translationY = -view.height * (1f - progress)
        listener?.onPullProgress(progress)
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        if (pulledView == null) return false
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> { downY = ev.y; pulling = false }
            // Only a downward move starts a pull here; an upward move leaves the gesture with the
            // children.
            MotionEvent.ACTION_MOVE -> if (!pulling && ev.y - downY > touchSlop) {
                pulling = true
                listener?.onPullStarted()
            }
        }
        return pulling
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        val view = pulledView ?: return super.onTouchEvent(event)
        // Raised to at least 1 so the divisions below never divide by zero before the view is
        // measured.
        val height = view.height.coerceAtLeast(1)
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> downY = event.y
            // Unlike interception, a move in either direction passes the slop here, for touches
            // that reach this view directly.
            MotionEvent.ACTION_MOVE -> if (pulling || abs(event.y - downY) > touchSlop) {
                if (!pulling) listener?.onPullStarted()
                pulling = true
                // The drag is added to the starting state: opened, at height 300, dragged up 120
                // gives 1 − 0.4 = 0.6, then clamped to the range 0 to 1.
                applyProgress(((if (opened) 1f else 0f) + (event.y - downY) / height).coerceIn(0f, 1f))
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                if (pulling) {
                    pulling = false
                    listener?.onPullReleased()
                    // The unclamped sum decides; setOpened snaps progress to 0 or 1 and notifies
                    // the listener only when the state flips.
                    setOpened((if (opened) 1f else 0f) + (event.y - downY) / height >= 0.5f)
                }
            }
        }
        // Returning true for every action, DOWN included, keeps the rest of the gesture coming to
        // this view.
        return true
    }
}

/*
 * Draws a circular recording control: a full ring, a progress arc that runs clockwise from the
 * top, and a filled rounded-rect indicator, all sized from arcDrawer, which is resized to the view
 * on each draw. expand and collapse animate arcDrawer's scale over 200 ms, from its current value
 * toward 1 or 0, and each cancels the other, so reversing halfway carries on from the current
 * scale. expand sets the started flag and collapse clears it, and collapse also resets progress to
 * 0. Each animation's callback runs once, either when it ends or when it is cancelled.
 */
package com.calverex.smart.ipc.panelmore.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.animation.ValueAnimator.AnimatorUpdateListener
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import androidx.annotation.FloatRange
import com.calverex.smart.ipc.camera.ui.R
import unnamed.ProgressArcDrawer

class RecordProgressView(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : View(context, attrs, defStyleAttr) {

    constructor(context: Context?, attrs: AttributeSet?) : this(context, attrs, 0)

    /**
     * These defaults apply only when the XML leaves the matching styleable attribute unset.
     */
    private var ringColor = 0
    private var progressColor = 0
    private var indicatorColor = 0
    /**
     * Fraction of the ring that is swept: 0.25 draws a 90° arc.
     */
    private var progress = 0f
    /**
     * Both animators are kept so that each call can check whether one is running and cancel the
     * other.
     */
    private var expandAnimator: ValueAnimator? = null
    private var collapseAnimator: ValueAnimator? = null
    private val arcDrawer = ProgressArcDrawer()
    val paint: Paint

    init {
        ringColor = Color.parseColor("#FFFFFF")
        progressColor = Color.parseColor("#239C8E")
        indicatorColor = Color.parseColor("#DC4F34")
        paint = Paint()
        paint.style = Paint.Style.FILL_AND_STROKE
        paint.isAntiAlias = true
        val typedArray = context!!.obtainStyledAttributes(attrs, R.styleable.IPCRecordProgressView)
        ringColor = typedArray.getColor(
            R.styleable.IPCRecordProgressView_ringColor,
            ringColor
        )
        progressColor = typedArray.getColor(
            R.styleable.IPCRecordProgressView_progressColor,
            progressColor
        )
        indicatorColor = typedArray.getColor(
            R.styleable.IPCRecordProgressView_indicatorColor,
            indicatorColor
        )
        typedArray.recycle()
    }

    private var started = false




    fun isStarted(): Boolean {

        return started
    }

    fun setStarted(started: Boolean) {
        this.started = started
    }

    fun expand(callback: (() -> Unit)?) {
        // While an expand is running, further calls return at once, and their callbacks are never
        // invoked.
        if (expandAnimator != null && expandAnimator!!.isRunning) {
            return
        }
        started = true

        if ((collapseAnimator != null)) {
            // Cancelling makes the collapse listener run its callback immediately.
            collapseAnimator!!.cancel()
        }

        expandAnimator = ValueAnimator.ofFloat(arcDrawer.currentScale(), 1f)
        expandAnimator!!.setDuration(200)
        expandAnimator!!.addListener(ExpandListener(callback))
        // Each frame pushes the animated scale into arcDrawer and schedules a redraw.
        expandAnimator!!.addUpdateListener(AnimatorUpdateListener { animation: ValueAnimator? ->
            arcDrawer.updateScale((animation!!.getAnimatedValue() as Float))
            this@RecordProgressView.postInvalidate()
        })
        expandAnimator!!.start()
    }

    fun collapse(callback: (() -> Unit)? = null) {
        if (collapseAnimator != null && collapseAnimator!!.isRunning) {
            return
        }
        started = false
        // Cleared at once, so the progress arc disappears on the next frame while the shape
        // shrinks.
        progress = 0f
        if ((expandAnimator != null)) {
            expandAnimator!!.cancel()
        }

        collapseAnimator = ValueAnimator.ofFloat(arcDrawer.currentScale(), 0f)
        collapseAnimator!!.setDuration(200)
        collapseAnimator!!.addListener(CollapseListener(callback))
        collapseAnimator!!.addUpdateListener(AnimatorUpdateListener { animation: ValueAnimator? ->
            arcDrawer.updateScale((animation!!.getAnimatedValue() as Float))
            this@RecordProgressView.postInvalidate()
        })
        collapseAnimator!!.start()
    }

    /**
     * Not clamped; values above 1 make the sweep go past a full circle.
     */
    fun setProgress(@FloatRange progress: Float) {
        this.progress = progress
        this.postInvalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Recomputed on every draw so the geometry follows the current view size and animated
        // scale.
        arcDrawer.resize(this.width, this.height)

        paint.color = ringColor
        paint.style = Paint.Style.STROKE
        paint.strokeWidth = arcDrawer.ringWidth()
        canvas.drawArc(arcDrawer.arcRect(), 0f, 360f, false, paint)

        paint.color = progressColor
        // -90° is the 12 o'clock position, so progress grows clockwise from the top.
        canvas.drawArc(arcDrawer.arcRect(), -90f, 360f * progress, false, paint)

        paint.color = indicatorColor
        // Switches back to fill with no stroke for the indicator, because the ring drawing left
        // the paint stroked and wide.
        paint.style = Paint.Style.FILL_AND_STROKE
        paint.strokeWidth = 0f
        canvas.drawRoundRect(
            arcDrawer.innerRect(), arcDrawer.cornerRadius(), arcDrawer.cornerRadius(),
            paint
        )
    }

    /**
     * Android calls onAnimationEnd after onAnimationCancel, so the flag keeps a cancelled
     * animation from invoking the callback twice.
     */
    private class ExpandListener(private val callback: (() -> Unit)?) : AnimatorListenerAdapter() {
        private var cancelled = false

        override fun onAnimationEnd(animation: Animator) {
            if (!cancelled) callback?.invoke()
        }

        override fun onAnimationCancel(animation: Animator) {
            cancelled = true
            callback?.invoke()
        }
    }

    /**
     * Same once-only rule as ExpandListener, for the collapse animation.
     */
    private class CollapseListener(private val callback: (() -> Unit)?) : AnimatorListenerAdapter() {
        private var cancelled = false

        override fun onAnimationEnd(animation: Animator) {
            if (!cancelled) callback?.invoke()
        }

        override fun onAnimationCancel(animation: Animator) {
            cancelled = true
            callback?.invoke()
        }
    }
}

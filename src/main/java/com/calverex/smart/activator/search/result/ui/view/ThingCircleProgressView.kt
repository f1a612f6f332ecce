/*
 * The view keeps a progress value clamped to 0..1000 and draws a full track ring with a
 * theme-coloured arc on top, starting at twelve o'clock and sweeping clockwise in proportion to
 * the progress. setProgress does not redraw by itself, so callers call refresh afterwards.
 */
package com.calverex.smart.activator.search.result.ui.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import com.calverex.smart.theme.ThingTheme

/** A ring that fills with the pairing progress, 0 to 1000. */
class ThingCircleProgressView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private var progress = 0f
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        // The stroke is 2dp converted to pixels.
        strokeWidth = 2 * resources.displayMetrics.density
    }
    private val oval = RectF()

    fun setProgress(progress: Float) {
        this.progress = progress.coerceIn(0f, 1000f)
    }

    fun getProgress(): Float = progress

    fun refresh() = invalidate()

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Insetting the oval by half the stroke keeps the ring's outer edge inside the view's
        // bounds.
        val inset = paint.strokeWidth / 2
        oval.set(inset, inset, width - inset, height - inset)
        paint.color = ThingTheme.B3().n4
        canvas.drawArc(oval, 0f, 360f, false, paint)
        paint.color = ThingTheme.m1
        // Example: a progress of 250 sweeps 360 * 250 / 1000 = 90 degrees, from the top to three
        // o'clock.
        canvas.drawArc(oval, -90f, 360f * progress / 1000f, false, paint)
    }
}

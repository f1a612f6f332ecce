package com.calverex.smart.camera.uiview.extend

import android.graphics.Canvas
import android.graphics.Paint
import android.view.View

/** Shows the view. */
fun View.visible() {
    visibility = View.VISIBLE
}

/** Hides the view, taking no room. */
fun View.gone() {
    visibility = View.GONE
}

fun View.visibleOrGone(visible: Boolean) {
    visibility = if (visible) View.VISIBLE else View.GONE
}

/** Whether an animation of the view has started and not ended yet. */
fun View.isAnimationRunning(): Boolean = animation?.let { it.hasStarted() && !it.hasEnded() } ?: false

/** Enables the view, or disables it and greys it out (half opaque). */
fun View.enableWithGray(enabled: Boolean) {
    isEnabled = enabled
    alpha = if (enabled) 1f else 0.5f
}

/** Draws the text centred on (x, y), across and up and down (its ascent and descent about y). */
fun Canvas.drawTextWithCenter(text: String, x: Float, y: Float, paint: Paint) {
    val metrics = paint.fontMetrics
    drawText(text, x - paint.measureText(text) / 2, y - (metrics.ascent + metrics.descent) / 2, paint)
}

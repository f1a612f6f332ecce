package com.calverex.smart.camera.uiview.extend

import android.graphics.Canvas
import android.graphics.Paint
import android.view.View

/** Shows the view. */
fun View.visible() {
    visibility = View.VISIBLE
}

/** Draws the text centred on (x, y), across and up and down (its ascent and descent about y). */
fun Canvas.drawTextWithCenter(text: String, x: Float, y: Float, paint: Paint) {
    val metrics = paint.fontMetrics
    drawText(text, x - paint.measureText(text) / 2, y - (metrics.ascent + metrics.descent) / 2, paint)
}

/*
 * Draws a horizontally centred row of page dots. setItemCount and setIndex store their value and
 * call invalidate so the next frame redraws. onDraw paints count circles spaced four radii apart,
 * colouring the one at index dark grey.
 */
package com.calverex.smart.home.adv.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

/** A pager's page dots: one per page, the current one drawn dark. */
class IndicatorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : View(context, attrs) {
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    /**
     * Radius in pixels, fixed at construction from the screen density; the dot spacing in onDraw
     * derives from it.
     */
    private val radius = 3f * resources.displayMetrics.density
    private var count = 0
    private var index = 0

    fun setItemCount(count: Int) {
        this.count = count
        invalidate()
    }

    fun setIndex(index: Int) {
        this.index = index
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // A zero or negative count draws nothing; an index outside 0 until count leaves every dot
        // light grey.
        if (count <= 0) return
        val step = radius * 4
        // Centres the row: with width 100px, radius 6px (step 24) and count 3, x starts at (100 -
        // 48) / 2 = 26, giving dots at 26, 50 and 74.
        var x = (width - step * (count - 1)) / 2f
        for (i in 0 until count) {
            paint.color = if (i == index) Color.DKGRAY else Color.LTGRAY
            canvas.drawCircle(x, height / 2f, radius, paint)
            x += step
        }
    }
}

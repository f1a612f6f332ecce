/*
 * Draws a centred horizontal row of dots, one per page. The dot at index is solid white and the
 * others are translucent white. Setting itemCount or index triggers a redraw. Nothing clamps
 * index, so an index outside 0 until itemCount leaves every dot translucent.
 */
package com.calverex.smart.splash.guide

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

/** The guide's page dots: one per page, the current one drawn solid. */
class GuideIndicatorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val radius = 3f * resources.displayMetrics.density
    private val gap = 8f * resources.displayMetrics.density

    var itemCount = 0
        set(value) {
            field = value
            invalidate()
        }

    var index = 0
        set(value) {
            field = value
            invalidate()
        }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (itemCount <= 0) return
        val step = radius * 2 + gap
        // The row is itemCount dots wide minus the gap after the last dot. For example, at density
        // 1 with 3 dots, step is 14 and the row is 34 wide. In a 100-wide view the first centre is
        // then (100 - 34) / 2 + 3 = 36.
        var x = (width - (itemCount * step - gap)) / 2f + radius
        val y = height / 2f
        for (i in 0 until itemCount) {
            paint.color = if (i == index) Color.WHITE else Color.argb(0x66, 0xFF, 0xFF, 0xFF)
            canvas.drawCircle(x, y, radius, paint)
            x += step
        }
    }
}

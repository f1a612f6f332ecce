/*
 * Draws a row of round page dots and sizes itself to fit them. The banner sets the count when its
 * pages change and the selection as a page settles. Any setter triggers a redraw, and only a new
 * count also asks for a new measure.
 */
package com.calverex.smart.card.banner.dpc.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

/** The banner's page dots: one per page, the selected one in the selected colour. */
class BannerCardIndicatorView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    /**
     * Each dot is 6 dp wide, and dots are spaced 2 × dotSize apart from centre to centre, so the
     * gap between dots equals one dot.
     */
    private val dotSize = 6 * resources.displayMetrics.density
    private var count = 0
    private var selection = 0
    private var normalColor = 0x4DFFFFFF
    private var selectedColor = -1

    fun setIndicators(count: Int) {
        this.count = count
        // This keeps the highlight on a dot that exists after the page count shrinks. For example,
        // selection 4 with a new count of 3 becomes 0.
        if (selection >= count) selection = 0
        requestLayout()
        invalidate()
    }

    fun setSelection(index: Int) {
        selection = index
        invalidate()
    }

    fun getSelection(): Int = selection

    fun setNormalColor(color: Int) {
        normalColor = color
        invalidate()
    }

    fun setSelectedColor(color: Int) {
        selectedColor = color
        invalidate()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The wanted width is two dot sizes per dot and the height is one dot size. For example, 3
        // dots at density 2 give 12 px dots, so the view asks for 72 × 12.
        setMeasuredDimension(resolveSize((count * 2 * dotSize).toInt(), widthMeasureSpec), resolveSize(dotSize.toInt(), heightMeasureSpec))
    }

    override fun onDraw(canvas: Canvas) {
        // The dots span (2·count − 1) dot sizes, from the first dot's left edge to the last dot's
        // right edge. That span is centred in the width. For 3 dots of 12 px in 72 px, the span is
        // 60 px and start is 6.
        val start = (width - (count * 2 - 1) * dotSize) / 2
        for (i in 0 until count) {
            paint.color = if (i == selection) selectedColor else normalColor
            // Centres fall at start + i·2·dotSize + dotSize/2 with radius dotSize/2. Continuing
            // the example, the centres are 12, 36 and 60, each with radius 6.
            canvas.drawCircle(start + i * 2 * dotSize + dotSize / 2, height / 2f, dotSize / 2, paint)
        }
    }
}

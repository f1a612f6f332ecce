/*
 * Paints a strip one density-pixel tall under each laid-out child except the last one on screen,
 * in the theme colour, spanning the child's left to right edge from its bottom.
 */
package unnamed

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

/** Draws a thin line between the rows of a vertical list (none after the last row). */
class ListLineDividerDecoration(context: Context) : RecyclerView.ItemDecoration() {
    private val paint = Paint().apply {
        color = ContextCompat.getColor(context, com.calverex.smart.theme.R.color.colorResC)
    }
    /**
     * The density value is used as pixels and kept at least 1, so on a 0.75 density screen the
     * line is still 1px tall.
     */
    private val height = context.resources.displayMetrics.density.coerceAtLeast(1f)

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        // childCount - 1 skips the final visible child; with zero or one child the loop doesn't
        // run.
        for (i in 0 until parent.childCount - 1) {
            val child = parent.getChildAt(i)
            val top = child.bottom.toFloat()
            c.drawRect(child.left.toFloat(), top, child.right.toFloat(), top + height, paint)
        }
    }
}

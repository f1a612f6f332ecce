/*
 * Reserves space next to chosen adapter positions and paints one shared header view into that
 * space. getItemOffsets passes each row's adapter position to the condition and, on a match, sizes
 * the gap from the header's measured height. onDraw repeats the test for every attached child and
 * draws the same view into the gap. Because one view serves every match, it is measured and laid
 * out again before each use.
 */
package unnamed

import android.graphics.Canvas
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** Draws a header view above each row the condition picks (below it with [below]). */
open class SectionDecoration(
    private val header: View,
    private val below: Boolean,
    private val condition: (Int) -> Boolean,
) : RecyclerView.ItemDecoration() {

    constructor(header: View, condition: (Int) -> Boolean) : this(header, false, condition)

    /**
     * Measures at the list's full width with unbounded height, so the gap equals the header's
     * natural height.
     */
    private fun measure(parent: RecyclerView): Int {
        val widthSpec = View.MeasureSpec.makeMeasureSpec(parent.width, View.MeasureSpec.EXACTLY)
        val heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        header.measure(widthSpec, heightSpec)
        header.layout(0, 0, header.measuredWidth, header.measuredHeight)
        return header.measuredHeight
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        // Rows that are being removed (NO_POSITION) never get a gap.
        if (position == RecyclerView.NO_POSITION || !condition(position)) return
        if (below) outRect.bottom = measure(parent) else outRect.top = measure(parent)
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            val position = parent.getChildAdapterPosition(child)
            if (position == RecyclerView.NO_POSITION || !condition(position)) continue
            val height = measure(parent)
            c.save()
            c.translate(0f, if (below) child.bottom.toFloat() else (child.top - height).toFloat())
            header.draw(c)
            c.restore()
        }
    }
}

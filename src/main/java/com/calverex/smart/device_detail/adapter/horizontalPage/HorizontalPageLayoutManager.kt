/*
 * Places items in a grid that pages horizontally and keeps a single scroll offset, offsetX, in
 * pixels. onLayoutChildren and scrollHorizontallyBy both clamp that offset to 0..maxOffset and
 * then call fill. fill recomputes every item's position and attaches only the items that overlap
 * the visible width. The offset, range and extent it reports let a page-snapping scroll listener
 * work out pages.
 */
package com.calverex.smart.device_detail.adapter.horizontalPage

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Lays items out in pages of rows x columns, each page as wide as the list, the pages side by side
 * (scrolled horizontally).
 */
class HorizontalPageLayoutManager(private val rows: Int, private val columns: Int) : RecyclerView.LayoutManager() {
    private var offsetX = 0

    private val pageSize get() = rows * columns

    private val pageWidth get() = width - paddingLeft - paddingRight

    /**
     * Rounds up. For example, 7 items with 2 rows and 3 columns (pageSize 6) give (7+5)/6 = 2
     * pages.
     */
    private val pageCount get() = (itemCount + pageSize - 1) / pageSize

    override fun generateDefaultLayoutParams() =
        RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT, RecyclerView.LayoutParams.WRAP_CONTENT)

    override fun canScrollHorizontally() = true

    override fun onLayoutChildren(recycler: RecyclerView.Recycler, state: RecyclerView.State) {
        detachAndScrapAttachedViews(recycler)
        if (itemCount == 0) {
            offsetX = 0
            return
        }
        // Keeps the offset valid after items are removed or the list gets narrower. A drop from 3
        // pages to 2 pulls it back to at most one pageWidth.
        offsetX = offsetX.coerceIn(0, maxOffset())
        fill(recycler)
    }

    /**
     * The offset that shows the last page; it is zero when there is one page.
     */
    private fun maxOffset() = ((pageCount - 1) * pageWidth).coerceAtLeast(0)

    private fun fill(recycler: RecyclerView.Recycler) {
        detachAndScrapAttachedViews(recycler)
        val itemWidth = pageWidth / columns
        val itemHeight = (height - paddingTop - paddingBottom) / rows
        for (i in 0 until itemCount) {
            // With 2 rows and 3 columns, item 8 lands on page 1 in slot 2, which is column 2, row
            // 0.
            val page = i / pageSize
            val column = i % pageSize % columns
            val row = i % pageSize / columns
            val left = paddingLeft + page * pageWidth + column * itemWidth - offsetX
            // Skips items that lie wholly outside the visible width, so only on-screen views are
            // attached.
            if (left + itemWidth <= 0 || left >= width) continue
            val view: View = recycler.getViewForPosition(i)
            addView(view)
            view.layoutParams.width = itemWidth
            view.layoutParams.height = itemHeight
            measureChildWithMargins(view, width - itemWidth, height - itemHeight)
            val top = paddingTop + row * itemHeight
            layoutDecorated(view, left, top, left + itemWidth, top + itemHeight)
        }
    }

    override fun scrollHorizontallyBy(dx: Int, recycler: RecyclerView.Recycler, state: RecyclerView.State): Int {
        val target = (offsetX + dx).coerceIn(0, maxOffset())
        // Returns only the distance actually moved, so at either end the rest of a scroll is
        // reported as unconsumed.
        val consumed = target - offsetX
        offsetX = target
        fill(recycler)
        return consumed
    }

    override fun scrollToPosition(position: Int) {
        // Jumps to the start of the page holding the position; the next layout clamps the offset.
        offsetX = position / pageSize * pageWidth
        requestLayout()
    }

    override fun computeHorizontalScrollOffset(state: RecyclerView.State) = offsetX

    override fun computeHorizontalScrollRange(state: RecyclerView.State) = pageCount * pageWidth

    override fun computeHorizontalScrollExtent(state: RecyclerView.State) = pageWidth
}

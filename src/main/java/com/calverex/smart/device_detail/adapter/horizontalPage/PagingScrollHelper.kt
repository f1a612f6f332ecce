package com.calverex.smart.device_detail.adapter.horizontalPage

import androidx.recyclerview.widget.RecyclerView

/**
 * Makes a horizontally paged list stop on whole pages: when a drag ends, the list settles on the
 * nearest page, and the listener hears each page the list settles on.
 */
class PagingScrollHelper {
    private var recyclerView: RecyclerView? = null
    private var pageListener: ((Int) -> Unit)? = null

    private val pageWidth get() = recyclerView?.let { it.width - it.paddingLeft - it.paddingRight } ?: 0

    /** The list's pages (at least one). */
    val pageCount: Int
        get() {
            val list = recyclerView ?: return 1
            val width = pageWidth
            if (width <= 0) return 1
            return ((list.computeHorizontalScrollRange() + width - 1) / width).coerceAtLeast(1)
        }

    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            val width = pageWidth
            if (newState != RecyclerView.SCROLL_STATE_IDLE || width <= 0) return
            val offset = recyclerView.computeHorizontalScrollOffset()
            val page = (offset + width / 2) / width
            val rest = page * width - offset
            if (rest != 0) recyclerView.smoothScrollBy(rest, 0) else pageListener?.invoke(page)
        }
    }

    fun setUpRecyclerView(recyclerView: RecyclerView) {
        this.recyclerView?.removeOnScrollListener(scrollListener)
        this.recyclerView = recyclerView
        recyclerView.addOnScrollListener(scrollListener)
    }

    fun setOnPageChangeListener(listener: (Int) -> Unit) {
        pageListener = listener
    }

    /** Back to the first page. */
    fun scrollToFirstPage() {
        recyclerView?.scrollToPosition(0)
    }
}

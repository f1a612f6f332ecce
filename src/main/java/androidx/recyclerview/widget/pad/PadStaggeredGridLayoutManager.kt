package androidx.recyclerview.widget.pad

import androidx.recyclerview.widget.IGridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

/**
 * The card pages' layout on a pad: the cards in spanCount rows scrolled along orientation. Its one
 * caller passes null as the third argument, which nothing here reads.
 */
class PadStaggeredGridLayoutManager(orientation: Int, spanCount: Int, @Suppress("UNUSED_PARAMETER") extra: Any?) :
    StaggeredGridLayoutManager(spanCount, orientation), IGridLayoutManager {

    override fun findFirstVisibleItemPosition(): Int =
        findFirstVisibleItemPositions(null).filter { it >= 0 }.minOrNull() ?: RecyclerView.NO_POSITION

    override fun findLastVisibleItemPosition(): Int =
        findLastVisibleItemPositions(null).maxOrNull() ?: RecyclerView.NO_POSITION
}

package unnamed

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

/** The span lookup of GridSpanListener's grid: each item takes one span of the row. */
class GridSpanSizeLookup(
    recyclerView: RecyclerView,
    layoutManager: GridLayoutManager,
) : GridLayoutManager.SpanSizeLookup() {
    override fun getSpanSize(position: Int): Int = 1
}

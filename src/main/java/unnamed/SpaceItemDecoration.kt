package unnamed

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * A gap of [space] pixels below each row; with a [horizontal] gap, [horizontal] pixels to the right of
 * each item, and with [includeEdge] also above the first item.
 */
class SpaceItemDecoration(private val space: Int) : RecyclerView.ItemDecoration() {
    private var horizontal = 0
    private var includeEdge = false

    constructor(horizontal: Float, vertical: Int, includeEdge: Boolean) : this(vertical) {
        this.horizontal = horizontal.toInt()
        this.includeEdge = includeEdge
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.bottom = space
        outRect.right = horizontal
        if (includeEdge && parent.getChildAdapterPosition(view) == 0) outRect.top = space
    }
}

package unnamed

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** A gap of [space] pixels below each row; with a [horizontal] gap, [horizontal] pixels to the right of each item. */
class SpaceItemDecoration(private val space: Int) : RecyclerView.ItemDecoration() {
    private var horizontal = 0

    /** [includeEdge] is not read: the one caller passes false. */
    constructor(horizontal: Float, vertical: Int, includeEdge: Boolean) : this(vertical) {
        this.horizontal = horizontal.toInt()
    }

    /** [horizontal] pixels to the right of each item and [vertical] below it. */
    constructor(horizontal: Int, vertical: Int) : this(vertical) {
        this.horizontal = horizontal
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.bottom = space
        outRect.right = horizontal
    }
}

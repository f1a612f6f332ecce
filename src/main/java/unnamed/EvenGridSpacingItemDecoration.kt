/*
 * Spaces the items of a RecyclerView grid using each item's column, so that every column gets the
 * same total horizontal inset and every gap between columns equals spacing.
 */
package unnamed

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * GridSpacing ItemDecoration
 *
 */
class EvenGridSpacingItemDecoration(
    private var  spanCount: Int = 0,
    private var spacing: Int = 0,
    private var includeEdge: Boolean = false
) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val position = parent.getChildAdapterPosition(view) // item position
        // spanCount must be above zero; its default of 0 would divide by zero here.
        val column = position % spanCount // item column
        if (includeEdge) {
            // With spacing 30 and spanCount 3, the columns get left/right insets of 30/10, 20/20
            // and 10/30. Each column totals 40, and every gap is 10+20=30, the same as the outer
            // edges.
            outRect.left = spacing - column * spacing / spanCount
            outRect.right = (column + 1) * spacing / spanCount
            // Only the first row gets a top inset; every row gets a bottom one, so rows end up
            // spacing apart.
            if (position < spanCount) { // top edge
                outRect.top = spacing
            }
            outRect.bottom = spacing // item bottom
        } else {
            // With spacing 30 and spanCount 3, the columns get 0/20, 10/10 and 20/0. Each column
            // totals 20, both inner gaps are 30, and the outer edges get none.
            outRect.left = column * spacing / spanCount
            outRect.right = spacing - (column + 1) * spacing / spanCount
            if (position >= spanCount) {
                outRect.top = spacing // item top
            }
        }
    }
}

package unnamed

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** Keeps a list's rows off the screen's sides and its first row off the top (the theme's list spacing). */
class ListSpacingDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val edge = view.resources.getDimensionPixelSize(com.calverex.smart.theme.R.dimen.list_edge_spacing)
        outRect.left = edge
        outRect.right = edge
        if (parent.getChildAdapterPosition(view) == 0) {
            outRect.top = edge
        }
    }
}

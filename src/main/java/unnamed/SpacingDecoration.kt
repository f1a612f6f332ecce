/*
 * Spaces a three-column grid by adding 8 dp to the right of every item except each third one, and
 * 8 dp above every item from the fourth onward.
 */
package unnamed

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class SpacingDecoration() : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        var pos = parent.getChildLayoutPosition(view)
        if ((pos + 1) % 3 != 0) {
            outRect.right = DisplayUtil.dpToPx(8).toInt()
        }
        if (pos / 3 > 0) {
            outRect.top = DisplayUtil.dpToPx(8).toInt()
        }
    }
}

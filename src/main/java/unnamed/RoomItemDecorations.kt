package unnamed

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.calverex.smart.ThingThemeUtil
import com.calverex.smart.theme.ThingTheme

/** The gap around a room page's cards: half the theme's card gap (P4) on each side, a full gap between two. */
open class GridItemDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val half = ThingThemeUtil.dp2px(view.context, ThingTheme.getDimen("P4")) / 2
        outRect.set(half, half, half, half)
    }
}

/** The list style's gap: the same as the grid's. */
class ListItemDecoration : GridItemDecoration()

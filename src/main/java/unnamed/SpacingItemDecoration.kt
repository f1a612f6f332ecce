package unnamed

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.calverex.smart.ThingThemeUtil
import com.calverex.smart.theme.ThingTheme

/**
 * Adds spacing below every item except the last, so the list ends without a trailing gap.
 */
class SpacingItemDecoration(private val context: Context) : RecyclerView.ItemDecoration() {
    private var horizontalGap = 0
    private var gap: Int? = null

    /** Pixel gaps: horizontalGap on each side of every item, spacing below each but the last. */
    constructor(horizontalGap: Int, spacing: Int) : this(ServiceLocator.getApplication()) {
        this.horizontalGap = horizontalGap
        gap = spacing
    }

    /** The theme's spacing below each item of the list but the last. */
    constructor(recyclerView: RecyclerView, layoutManager: RecyclerView.LayoutManager) : this(recyclerView.context)

    private val spacingLazy = lazy {
        gap ?: ThingThemeUtil.dp2px(context, ThingTheme.getDimen("P3"))
    }

    private val spacing: Int by spacingLazy

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val position = parent.getChildAdapterPosition(view)
        outRect.left = horizontalGap
        outRect.right = horizontalGap
        // Needs an adapter attached to the list, or this throws.
        val count = parent.adapter!!.itemCount
        if (position == count - 1) {
            outRect.bottom = 0 //减去最后一项的margin
        } else {
            outRect.bottom = spacing
        }
    }
}

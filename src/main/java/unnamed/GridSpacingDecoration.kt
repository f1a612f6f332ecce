package unnamed

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.calverex.smart.homepage.getAppDimen
import com.calverex.smart.theme.R as ThemeR

/**
 * Every item gets rowSpacing on top. Full-span items get fullSpanSpacing on both sides, and other
 * items split columnSpacing between neighbours.
 */
class GridSpacingDecoration() : RecyclerView.ItemDecoration() {
    private var gaps: FloatArray? = null

    /** Pixel gaps in place of the theme's. The callers pass false last; no offset here reads it. */
    constructor(rowSpacing: Float, fullSpanSpacing: Float, columnSpacing: Float, flag: Boolean) : this() {
        gaps = floatArrayOf(rowSpacing, fullSpanSpacing, columnSpacing)
    }

    /** One pixel gap everywhere, as the video editor's music grid gives it (its span count is the grid's own). */
    constructor(spacing: Int, spanCount: Int) : this(spacing.toFloat(), spacing.toFloat(), spacing.toFloat(), false)

    private val rowSpacing by lazy { gaps?.get(0)?.toInt() ?: getAppDimen(ThemeR.dimen.dimen_res_lower_q) }
    private val fullSpanSpacing by lazy { gaps?.get(1)?.toInt() ?: getAppDimen(ThemeR.dimen.dimen_res_lower_r) }
    private val columnSpacing by lazy { gaps?.get(2)?.toInt() ?: getAppDimen(ThemeR.dimen.dimen_res_lower_q) }
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        // Only GridLayoutManager is supported. Any other layout manager makes this cast throw.
        val layoutManager = parent.layoutManager as GridLayoutManager
        val viewHolder = parent.getChildViewHolder(view)

        // Item without adapter position: reuse the offsets stored on the view
        if (viewHolder.bindingAdapterPosition == RecyclerView.NO_POSITION) {
            // Tags never written default to 0.
            outRect.set(
                view.getTag(com.calverex.smart.home.adv.R.id.view_left_offset) as Int? ?: 0,
                view.getTag(com.calverex.smart.home.adv.R.id.view_top_offset) as Int? ?: 0,
                view.getTag(com.calverex.smart.home.adv.R.id.view_right_offset) as Int? ?: 0,
                view.getTag(com.calverex.smart.home.adv.R.id.view_bottom_offset) as Int? ?: 0
            )
            return
        }
        val columnIndex = layoutManager.spanSizeLookup.getSpanIndex(
            viewHolder.bindingAdapterPosition, layoutManager.spanCount
        )
        val columnCount =
            layoutManager.spanSizeLookup.getSpanSize(viewHolder.bindingAdapterPosition)
        outRect.top = rowSpacing
        // An item spanning every column has no neighbour, so it uses the edge spacing on both
        // sides.
        if (columnCount == layoutManager.spanCount) {
            outRect.left = fullSpanSpacing
            outRect.right = fullSpanSpacing
        } else {
            // With columnSpacing 16 in two columns, the first column gets left 16 and right 8, and
            // the second gets left 8 and right 16. More columns share the spacing so widths match.
            outRect.left = columnSpacing - columnIndex * columnSpacing / layoutManager.spanCount
            outRect.right = (columnIndex + columnCount) * columnSpacing / layoutManager.spanCount
        }
        // Saved so that once the item has no adapter position, for example while being removed, it
        // keeps its last offsets.
        view.setTag(com.calverex.smart.home.adv.R.id.view_left_offset, outRect.left)
        view.setTag(com.calverex.smart.home.adv.R.id.view_top_offset, outRect.top)
        view.setTag(com.calverex.smart.home.adv.R.id.view_right_offset, outRect.right)
        // Bottom is never set above, so this stores whatever outRect.bottom held on entry.
        view.setTag(com.calverex.smart.home.adv.R.id.view_bottom_offset, outRect.bottom)


    }
}

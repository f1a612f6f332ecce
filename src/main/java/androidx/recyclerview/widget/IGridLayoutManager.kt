package androidx.recyclerview.widget

import android.view.View

/**
 * The card list's layout manager, as the card pages and the drag callback see it. The drop-target
 * choices (b, j, n) give null when the manager leaves the choice to ItemTouchHelper.
 */
interface IGridLayoutManager {
    fun findFirstVisibleItemPosition(): Int

    fun findLastVisibleItemPosition(): Int

    /** The drop target among targets that overlap the dragged card enough sideways. */
    fun b(selected: RecyclerView.ViewHolder, dropTargets: List<RecyclerView.ViewHolder>, curX: Int, curY: Int): RecyclerView.ViewHolder? = null

    /** The child view showing the adapter position. */
    fun c(position: Int): View? = null

    /** The drop target at the edge of the targets, in the drag's direction. */
    fun j(selected: RecyclerView.ViewHolder, dropTargets: List<RecyclerView.ViewHolder>, curX: Int, curY: Int): RecyclerView.ViewHolder? = null

    /** The drop target overlapping the dragged card on both axes. */
    fun n(selected: RecyclerView.ViewHolder, dropTargets: List<RecyclerView.ViewHolder>, curX: Int, curY: Int): RecyclerView.ViewHolder? = null

    /** A drag started (true) or ended (false). */
    fun o(drag: Boolean) {}

    /** The layout style of the holder's view type (ViewType2Style). */
    fun getLayoutStyle(viewHolder: RecyclerView.ViewHolder): Int = 0
}

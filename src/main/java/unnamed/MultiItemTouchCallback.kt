package unnamed

import android.graphics.Canvas
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

/**
 * Swipe a switch of a multi-control to the left to take it out: the row's view [contentId] follows
 * the finger, at most [maxSwipe] pixels; rows the adapter keeps (its own switch, "add") don't move.
 */
class MultiItemTouchCallback(
    private val contentId: Int,
    private val adapter: PanelMultiAdapter,
    private val maxSwipe: Int
) : ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.LEFT) {

    override fun getSwipeDirs(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int =
        if (adapter.isRemovable(viewHolder.adapterPosition)) ItemTouchHelper.LEFT else 0

    override fun onMove(rv: RecyclerView, vh: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder) = false

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        adapter.delete(viewHolder.adapterPosition)
    }

    override fun onChildDraw(
        c: Canvas, recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder,
        dX: Float, dY: Float, actionState: Int, isCurrentlyActive: Boolean
    ) {
        val content = viewHolder.itemView.findViewById(contentId) ?: viewHolder.itemView
        getDefaultUIUtil().onDraw(c, recyclerView, content, maxOf(dX, -maxSwipe.toFloat()), dY, actionState, isCurrentlyActive)
    }

    override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
        getDefaultUIUtil().clearView(viewHolder.itemView.findViewById(contentId) ?: viewHolder.itemView)
    }
}

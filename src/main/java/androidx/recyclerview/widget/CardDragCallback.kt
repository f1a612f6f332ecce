package androidx.recyclerview.widget

import com.calverex.smart.home.adv.ItemMoveListener

/**
 * The card edit page's drag: a long press picks a card up, moving it over another card swaps their
 * places (told to the listener), and setDragEnabled(false) turns dragging off. Cards move in any direction
 * within the manager's grid.
 */
class CardDragCallback(
    private val manager: IGridLayoutManager,
    private val listener: ItemMoveListener
) : ItemTouchHelper.Callback() {
    private var dragEnabled = true

    fun setDragEnabled(enabled: Boolean) {
        dragEnabled = enabled
    }

    override fun isLongPressDragEnabled(): Boolean = dragEnabled

    override fun isItemViewSwipeEnabled(): Boolean = false

    override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int =
        makeMovementFlags(
            ItemTouchHelper.UP or ItemTouchHelper.DOWN or ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT,
            0
        )

    /** Only a card in the visible range can be dropped on. */
    override fun canDropOver(
        recyclerView: RecyclerView,
        current: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ): Boolean = target.bindingAdapterPosition in
        manager.findFirstVisibleItemPosition()..manager.findLastVisibleItemPosition()

    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ): Boolean {
        val from = viewHolder.bindingAdapterPosition
        val to = target.bindingAdapterPosition
        if (from == RecyclerView.NO_POSITION || to == RecyclerView.NO_POSITION) {
            return false
        }
        listener.onMove(from, to)
        return true
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {}
}

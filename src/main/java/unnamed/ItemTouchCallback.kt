/*
 * Adapts ItemTouchHelper to two switches and two listeners. attachTo creates the helper over this
 * callback, and the helper then queries the flags on each gesture. So calls to setDragEnabled and
 * setSwipeEnabled take effect on the next long press or swipe, even after attaching. Drag steps,
 * finished moves, swipes and drag starts go to the move listener, while every selection change
 * goes to the plain lambda listener.
 */
package unnamed

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.calverex.smart.uispecs.component.recyclerView.swipe.touch.OnItemMoveExtListener

/**
 * A drag (long press) and swipe callback for a list: each step of a drag asks the move listener,
 * and the listener hears when a row was picked up and where it moved to.
 */
open class ItemTouchCallback : ItemTouchHelper.Callback() {
    /**
     * Both switches start off, so until they are set no row can be dragged or swiped.
     */
    private var dragEnabled = false
    private var swipeEnabled = false
    private var selectedChangedListener: ((RecyclerView.ViewHolder?, Int) -> Unit)? = null
    private var moveListener: OnItemMoveExtListener? = null

    fun setDragEnabled(enabled: Boolean) {
        dragEnabled = enabled
    }

    fun setSwipeEnabled(enabled: Boolean) {
        swipeEnabled = enabled
    }

    fun setOnSelectedChangedListener(listener: (RecyclerView.ViewHolder?, Int) -> Unit) {
        selectedChangedListener = listener
    }

    fun setOnItemMoveListener(listener: OnItemMoveExtListener) {
        moveListener = listener
    }

    /** Lets the list's rows be dragged through this callback. */
    fun attachTo(recyclerView: RecyclerView) {
        ItemTouchHelper(this).attachToRecyclerView(recyclerView)
    }

    /**
     * Dragging may go in all four directions, and swiping goes toward the start or end edge. A
     * disabled gesture gets a zero flag, which stops it for every row.
     */
    override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
        val drag = ItemTouchHelper.UP or ItemTouchHelper.DOWN or ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT
        val swipe = ItemTouchHelper.START or ItemTouchHelper.END
        return makeMovementFlags(if (dragEnabled) drag else 0, if (swipeEnabled) swipe else 0)
    }

    override fun isLongPressDragEnabled(): Boolean = dragEnabled

    override fun isItemViewSwipeEnabled(): Boolean = swipeEnabled

    /**
     * With no move listener this returns false. The helper then treats the step as refused and
     * does not call onMoved.
     */
    override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean =
        moveListener?.onItemMove(viewHolder, target) ?: false

    override fun onMoved(
        recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, fromPos: Int,
        target: RecyclerView.ViewHolder, toPos: Int, x: Int, y: Int
    ) {
        // The base call keeps the layout manager in step with the move before the listener hears
        // the positions.
        super.onMoved(recyclerView, viewHolder, fromPos, target, toPos, x, y)
        moveListener?.onItemMoved(recyclerView, viewHolder, fromPos, target, toPos, x, y)
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        moveListener?.onItemDismiss(viewHolder)
    }

    /**
     * The helper also calls this with a null view holder and ACTION_STATE_IDLE when a row is let
     * go. So the lambda listener must accept null, while onDragStart fires only for the drag
     * state.
     */
    override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
        super.onSelectedChanged(viewHolder, actionState)
        if (actionState == ItemTouchHelper.ACTION_STATE_DRAG) moveListener?.onDragStart(viewHolder)
        selectedChangedListener?.invoke(viewHolder, actionState)
    }
}

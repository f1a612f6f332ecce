package unnamed

import android.graphics.Point
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * RecyclerDragHelper's rules and moves: the dragged item is hidden in its slot while its copy moves,
 * moves within a list and into another list under the finger, and shows again when dropped. The
 * lists are BaseDragAdapters. Outer lists scroll when the finger nears their top or bottom edge.
 */
open class DragCallback {

    private var dragged: DragItem? = null
    private var holder: BaseDragViewHolder? = null
    private var adapter: BaseDragAdapter? = null

    open fun onDragStart(holder: BaseDragViewHolder) {
        this.holder = holder
    }

    open fun canDrag(view: View, position: Int): Boolean = position != RecyclerView.NO_POSITION

    open fun onDragBegin() {
        val holder = holder ?: return
        val adapter = holder.bindingAdapter as? BaseDragAdapter ?: return
        this.adapter = adapter
        dragged = adapter.getItem(holder.bindingAdapterPosition).also { it.visibility = View.INVISIBLE }
        holder.itemView.visibility = View.INVISIBLE
    }

    open fun getScale(): Float = 1f

    /** How far down an item the finger must pass before the items swap. */
    open fun getHeightRatio(): Float = 0.5f

    open fun onDragOffset(offset: Point) {}

    open fun onDragEnter(recyclerView: RecyclerView, position: Int) {}

    /** The outer position of the list the item goes to. */
    open fun resolveTargetPosition(from: RecyclerView?, to: RecyclerView, currentPosition: Int, hoverPosition: Int,
                                   fromPosition: Int, targetPosition: Int): Int = targetPosition

    /** The slot in the target list: the hovered one, at most one past its last item. */
    open fun adjustTargetPosition(from: RecyclerView?, to: RecyclerView, currentPosition: Int, hoverPosition: Int,
                                  fromPosition: Int, targetPosition: Int): Int =
        hoverPosition.coerceIn(0, to.adapter?.itemCount ?: 0)

    /** Moves the item from its list to slot [hoverPosition] of the list [to]. */
    open fun canMoveToTarget(from: RecyclerView?, to: RecyclerView, currentPosition: Int, hoverPosition: Int,
                             fromPosition: Int, targetPosition: Int): Boolean {
        val source = from?.adapter as? BaseDragAdapter ?: return false
        val target = to.adapter as? BaseDragAdapter ?: return false
        if (currentPosition !in source.dataList.indices) return false
        val item = source.dataList.removeAt(currentPosition)
        source.notifyItemRemoved(currentPosition)
        target.dataList.add(hoverPosition, item)
        target.notifyItemInserted(hoverPosition)
        adapter = target
        return true
    }

    open fun computeNextPosition(recyclerView: RecyclerView, currentPosition: Int, hoverPosition: Int, fromPosition: Int): Int =
        hoverPosition

    /** Moves the item from [currentPosition] to [toPosition] within its list. */
    open fun canSwap(recyclerView: RecyclerView, currentPosition: Int, toPosition: Int, fromPosition: Int): Boolean {
        val list = (recyclerView.adapter as? BaseDragAdapter ?: return false).dataList
        if (currentPosition !in list.indices || toPosition !in list.indices) return false
        list.add(toPosition, list.removeAt(currentPosition))
        recyclerView.adapter?.notifyItemMoved(currentPosition, toPosition)
        return true
    }

    open fun scrollHorizontally(recyclerView: RecyclerView, x: Int, y: Int): Int = 0

    open fun scrollVertically(recyclerView: RecyclerView, x: Int, y: Int): Int {
        val edge = recyclerView.height / EDGE_PARTS
        return when {
            y < edge -> -SCROLL_STEP
            y > recyclerView.height - edge -> SCROLL_STEP
            else -> 0
        }
    }

    /** Drops the item where it is and shows it again. */
    open fun onDragEnd(recyclerView: RecyclerView?, itemRecyclerPos: Int, itemPos: Int) {
        dragged?.visibility = View.VISIBLE
        holder?.itemView?.visibility = View.VISIBLE
        adapter?.notifyDataSetChanged()
        dragged = null
        holder = null
        adapter = null
    }

    private companion object {
        const val EDGE_PARTS = 8
        const val SCROLL_STEP = 12
    }
}

package unnamed

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** An item of a drag list; the dragged one is INVISIBLE and keeps its slot while its copy moves. */
open class DragItem {
    var visibility: Int = View.VISIBLE
}

/** A list whose items RecyclerDragHelper moves, within it and to other such lists. */
abstract class BaseDragAdapter : RecyclerView.Adapter<BaseDragViewHolder>() {

    val dataList: MutableList<DragItem> = ArrayList()

    fun addItem(item: DragItem) {
        dataList.add(item)
    }

    fun getItem(position: Int): DragItem = dataList[position]

    override fun getItemCount(): Int = dataList.size
}

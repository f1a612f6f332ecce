package unnamed

import android.view.View
import android.widget.TextView

/** A room row of the room sort lists: delete button, name, device count; a long press drags it. */
class RoomDragItemViewHolder(private val binding: ItemRoomDragBinding) : BaseDragViewHolder(binding.root) {
    var item: DragRoomItem? = null

    fun nameView(): TextView = binding.tvName

    fun countView(): TextView = binding.tvCount

    fun clickArea(): View = binding.tvDelete

    fun longClickArea(): View = binding.root
}

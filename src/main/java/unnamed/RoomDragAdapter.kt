/*
 * Lists the rooms of one room tag as draggable rows. Each RoomBean is copied into a DragRoomItem
 * at construction. A row shows the room name and, when allowed, its device count. A tap reports
 * the room to the listener as a delete for roomTagId, and a long press starts a drag through
 * dragHelper.
 */
package unnamed

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.calverex.smart.family.bean.RoomBean
import com.calverex.smart.family.main.view.R
import com.calverex.smart.family.roomwithtag.adapter.RoomWithTagSortListener
import com.calverex.smart.common.ktx.serviceOf
import com.calverex.smart.home.adv.api.service.AbsCustomRoomManagementService

class RoomDragAdapter(private val context: Context, private var dragHelper: RecyclerDragHelper?, private val roomTagId: Long, data: List<RoomBean>, private val listener: RoomWithTagSortListener) : BaseDragAdapter() {

    private val rooms = data

    init {
        data.forEach {
            // Name, id and device count are copied once, so later changes to data do not reach the
            // rows.
            addItem(DragRoomItem(it.roomName, it.roomId, it.devSize))
        }
    }

    private fun onItemClick(position: Int, bean: DragRoomItem, view: View) {
        listener.onDeleteRoom(roomTagId, position, bean.roomId, bean.roomName, bean.devSize)
    }

    private fun onItemLongClick(holder: BaseDragViewHolder, view: View): Boolean {
        // With a null dragHelper the long press is still consumed, but no drag starts.
        dragHelper?.startDrag(holder)
        return true
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseDragViewHolder {
        val itemBinding = ItemRoomDragBinding.inflate(LayoutInflater.from(context), parent, false)
        return RoomDragItemViewHolder(itemBinding)
    }

    override fun onBindViewHolder(holder: BaseDragViewHolder, position: Int) {
        if (holder is RoomDragItemViewHolder) {
            val item = getItem(position) as DragRoomItem
            holder.item = item

            // Both branches set visibility because recycled holders may carry the other state.
            if (item.visibility == View.INVISIBLE) {
                holder.itemView.visibility = View.INVISIBLE
            } else {
                holder.itemView.visibility = View.VISIBLE
            }
            holder.nameView().text = item.roomName
            // When the service is missing the count is shown by default; rooms with 0 devices get
            // empty text.
            val devCountConfig =
                serviceOf(AbsCustomRoomManagementService::class)?.showDeviceInRoomManager() ?: true
            holder.countView().text = if (devCountConfig && item.devSize != 0) {
                context.getString(R.string.room_device_count, item.devSize)
            } else {
                ""
            }
            // The holder's current adapter position is read at click time and passed to the listener.
            holder.clickArea().setOnClickListener { view ->
                val currentPosition = holder.adapterPosition
                // adapterPosition is negative when the holder no longer maps to a row, and such
                // clicks are dropped.
                if (currentPosition >= 0) {
                    onItemClick(currentPosition, item, view)
                }
            }
            holder.longClickArea().setOnLongClickListener { view ->
                onItemLongClick(holder, view)
            }
        }
    }
}

/*
 * Shows rooms as toggles, and any number of them can be checked at once. A tap flips isCheck on
 * the RoomEntry in the passed list, restyles that row in place without notifying the adapter, and
 * reports the roomId to the listener as selected or unselected. The list is shared with the
 * caller, so its isCheck values always match what the user has tapped.
 */
package unnamed

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.calverex.smart.group.R
import com.calverex.smart.group.bean.RoomEntry
import com.calverex.smart.group.view.IRoomSelectListener
import com.calverex.smart.theme.R.color

class RoomSelectAdapter(
    private val context: Context,
    private val rooms: ArrayList<RoomEntry>,
    private val selectListener: IRoomSelectListener
) : RecyclerView.Adapter<LevelNameViewHolder>() {

    override fun getItemCount(): Int {
        return rooms.size
    }

    override fun onBindViewHolder(holder: LevelNameViewHolder, position: Int) {
        val roomBean = rooms[position]
        holder.levelNameView.text = roomBean.name
        // Bold text marks checked rooms, in step with the color and background below.
        holder.levelNameView.paint?.isFakeBoldText = roomBean.isCheck
        // Both states are set in full, because a recycled row keeps the previous room's style.
        if (roomBean.isCheck) {
            holder.levelNameView.setTextColor(context.resources.getColor(color.colorResU))
            holder.levelNameView.setBackgroundResource(R.drawable.sku_room_selected_bg)
        } else {
            holder.levelNameView.setTextColor(context.resources.getColor(color.colorResL))
            holder.levelNameView.setBackgroundResource(R.drawable.sku_pop_room_bg)
        }

        // Each bind replaces the listener, so a tap always acts on the room now shown in this row.
        holder.levelNameView.setOnClickListener {
            // isCheck is read at tap time, so repeated taps alternate between unselect and select.
            if (roomBean.isCheck) {
                holder.levelNameView.setTextColor(context.resources.getColor(color.colorResL))
                holder.levelNameView.setBackgroundResource(R.drawable.sku_pop_room_bg)
                // The state changes before the listener call, so the listener already sees the new
                // value in the list.
                roomBean.isCheck = false
                holder.levelNameView.paint?.isFakeBoldText = false
                selectListener.onRoomUnselected(roomBean.roomId)
            } else {
                holder.levelNameView.setTextColor(context.resources.getColor(color.colorResU))
                holder.levelNameView.setBackgroundResource(R.drawable.sku_room_selected_bg)
                roomBean.isCheck = true
                holder.levelNameView.paint?.isFakeBoldText = true
                selectListener.onRoomSelected(roomBean.roomId)
            }
        }
    }

    /**
     * Inflates with the adapter's context rather than the parent's.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LevelNameViewHolder {
        val inflate: View =
            LayoutInflater.from(context).inflate(R.layout.item_room, parent, false)
        return LevelNameViewHolder(inflate)
    }

}

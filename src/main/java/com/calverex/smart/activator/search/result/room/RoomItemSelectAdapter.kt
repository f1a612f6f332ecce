/*
 * Displays a list of room names and highlights the one whose roomId matches the current selection
 * with a tinted layered background and accent text colour. The adapter never changes the selection
 * on its own: a tap only reports the room to the registered listener. The caller then pushes the
 * list and the new selection back through updateRooms, which redraws every row.
 */
package com.calverex.smart.activator.search.result.room

import android.content.Context
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.LayerDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.calverex.smart.activator.search.result.R
import com.calverex.smart.family.bean.RoomBean
import unnamed.RoomItemBinding

class RoomItemSelectAdapter(private val context: Context) :
    RecyclerView.Adapter<RoomItemSelectAdapter.RoomViewHolder>() {
    private var rooms: List<RoomBean> = ArrayList()
    private var selectedRoom: RoomBean? = null
    private var listener: OnRoomItemClickListener? = null

    override fun onBindViewHolder(holder: RoomViewHolder, position: Int) {
        val room = rooms[position]
        holder.nameView.text = rooms[position].roomName
        // Selection is matched by roomId, so a different RoomBean object with the same id is still
        // highlighted.
        if (selectedRoom != null && selectedRoom!!.roomId == room.roomId) {
            val resource = context.resources.getDrawable(R.drawable.config_room_text_selected_layer)
            val bitmapDrawable = resource as LayerDrawable
            // SRC_ATOP keeps the layer shapes' alpha but paints them in colour U, matching the
            // selected text colour.
            bitmapDrawable.setColorFilter(
                PorterDuffColorFilter(
                    context.resources.getColor(com.calverex.smart.theme.R.color.U),
                    PorterDuff.Mode.SRC_ATOP,
                )
            )
            holder.nameView.setBackgroundDrawable(bitmapDrawable)
            holder.nameView.setTextColor(context.resources.getColor(com.calverex.smart.theme.R.color.U))
        } else {
            // Unselected rows must reset both the background and the text colour, because recycled
            // holders may still show the selected style.
            holder.nameView.setBackgroundResource(R.drawable.config_room_text_unselected_shape)
            holder.nameView.setTextColor(context.resources.getColor(com.calverex.smart.theme.R.color.d))
        }
        // The bind-time position is captured, and that position stays correct only because every
        // data change goes through updateRooms, which rebinds all rows.
        holder.nameView.setOnClickListener { v -> handleItemClick(position, v) }
    }

    private fun handleItemClick(position: Int, view: View) {
        // With no listener set, taps are ignored.
        if (listener != null) {
            listener!!.onRoomClick(rooms[position])
        }
    }


    override fun getItemCount(): Int {
        return rooms.size
    }

    interface OnRoomItemClickListener {
        fun onRoomClick(roomBean: RoomBean)
    }

    fun setOnRoomItemClickListener(listener: OnRoomItemClickListener) {
        this.listener = listener
    }

    fun updateRooms(rooms: List<RoomBean>, selectedRoom: RoomBean?) {
        this.rooms = rooms
        this.selectedRoom = selectedRoom
        // A full refresh is used because both the list and the highlighted row may change at once.
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RoomViewHolder {
        val binding = RoomItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return RoomViewHolder(binding)
    }

    class RoomViewHolder(itemView: RoomItemBinding) : RecyclerView.ViewHolder(itemView.root) {
        val nameView: TextView

        init {
            nameView = itemView.tvRoomName
        }
    }
}

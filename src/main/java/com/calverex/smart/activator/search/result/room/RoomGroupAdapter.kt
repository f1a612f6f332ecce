/*
 * Shows room groups as a vertical list in which each row has a title and a three-column grid of
 * rooms, and keeps one selected room shared by all groups. onBindViewHolder chooses the row title
 * and makes the first room of the first group the default selection. It then gives each inner
 * RoomItemSelectAdapter the selected room only when that group contains it. A click in any inner
 * grid stores the room through setSelectedRoom and rebinds every row, so the highlight can move
 * from one grid to another. updateData replaces the groups and rebinds, and getSelectedRoom reads
 * the current choice.
 */
package com.calverex.smart.activator.search.result.room

import android.content.Context
import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.calverex.smart.activator.search.result.R
import com.calverex.smart.family.bean.RoomBean
import com.calverex.smart.family.bean.RoomGroupBean
import unnamed.RoomGroupItemBinding
import com.calverex.dimencompat.R as DimenR

class RoomGroupAdapter(private val context: Context) : RecyclerView.Adapter<RoomGroupAdapter.GroupViewHolder>() {

    /**
     * Replaced only through updateData; its size is the number of rows.
     */
    private var roomGroups: List<RoomGroupBean> = ArrayList()

    /**
     * One selection for all groups, null until set from outside or defaulted while row 0 is bound.
     */
    private var selectedRoom: RoomBean? = null

    override fun getItemCount(): Int {
        return roomGroups.size
    }

    fun getSelectedRoom(): RoomBean? {
        return selectedRoom
    }

    override fun onBindViewHolder(holder: GroupViewHolder, position: Int) {
        val bean = roomGroups[position]
        // Visibility is reset first because holders are recycled: a title hidden for a single
        // unnamed group would otherwise stay hidden when the holder is reused for a named group.
        holder.getTitleView().visibility = View.VISIBLE
        if (bean.roomGroupName.isEmpty()) {
            // group name为空：多个分组时显示默认标题，否则隐藏标题
            if (roomGroups.size > 1) {
                holder.getTitleView().text = context.getString(R.string.room_group_default_title)
            } else {
                holder.getTitleView().visibility = View.GONE
            }
        } else {
            holder.getTitleView().text = bean.roomGroupName
        }
        // The default is chosen lazily during binding: with groups A and B and nothing selected,
        // binding row 0 selects A's first room, and every row bound later compares against it.
        if (selectedRoom == null && position == 0) {
            selectedRoom = bean.rooms[0]
        }
        // hasRoom is true only if some room in this group has the selected room's roomId; rooms
        // are matched by id, not by object identity.
        var hasRoom = false
        for (room in bean.rooms) {
            if (selectedRoom != null && room.roomId == selectedRoom!!.roomId) {
                hasRoom = true
            }
        }
        // A group that does not hold the selected room gets null, so its grid shows no selection.
        holder.getRoomAdapter().updateRooms(bean.rooms, if (hasRoom) selectedRoom else null)
        // The listener is set again on every bind; a click updates the shared selection, and
        // notifyDataSetChanged rebinds all rows so the grid that held the old selection is cleared
        // too.
        holder.getRoomAdapter().setOnRoomItemClickListener(object : RoomItemSelectAdapter.OnRoomItemClickListener {
            override fun onRoomClick(room: RoomBean) {
                setSelectedRoom(room)
                notifyDataSetChanged()
            }
        })
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GroupViewHolder {
        val binding = RoomGroupItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return GroupViewHolder(binding)

    }

    /**
     * Only stores the value; a caller outside the click path must trigger a rebind for the views
     * to show it.
     */
    fun setSelectedRoom(selectedRoom: RoomBean?) {
        this.selectedRoom = selectedRoom
    }

    fun updateData(roomGroups: List<RoomGroupBean>) {
        this.roomGroups = roomGroups
        notifyDataSetChanged()
    }

    /**
     * Each holder owns its own inner adapter and grid, which are created once in init and reused
     * on every bind.
     */
    class GroupViewHolder(itemView: RoomGroupItemBinding) : RecyclerView.ViewHolder(itemView.root) {

        fun getTitleView(): TextView {
            return titleView
        }

        fun getRoomAdapter(): RoomItemSelectAdapter {
            return roomAdapter
        }

        private val titleView : TextView = itemView.tvTagTitle
        private val roomsRecycler: RecyclerView = itemView.rcvRooms

        private var roomAdapter: RoomItemSelectAdapter

        init {
            roomAdapter = RoomItemSelectAdapter(itemView.root.context)
            roomsRecycler.layoutManager = GridLayoutManager(itemView.root.context,3)
            roomsRecycler.adapter = roomAdapter
            val space = itemView.root.context.resources.getDimension(DimenR.dimen.smallDimen03).toInt()
            roomsRecycler.addItemDecoration(SpaceItemDecoration(space))
        }

    }

    /**
     * Half the spacing goes on each side of every cell, so neighbouring cells end up a full
     * spacing apart: space 8 gives 4 per side and 8 between cells; integer division makes 7 give 3
     * per side and 6 between.
     */
    class SpaceItemDecoration(private val space: Int) : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            outRect.left = space / 2
            outRect.top = space / 2
            outRect.bottom = space / 2
            outRect.right = space / 2
        }
    }


}

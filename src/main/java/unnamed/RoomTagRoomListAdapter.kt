/*
 * Lists the rooms that belong to a group and the rooms outside it in one RecyclerView. A header
 * row names the group, and a description row sits between the two sections. Rows are placed by
 * position arithmetic over the two lists, so the lists and groupName must be set through setRooms
 * or setRoomsWithName, which refresh the whole list. Touching an in-room row starts a drag on the
 * SwipeMenuRecyclerView, and the remove and add icons hand the room to the
 * RoomTagItemClickListener.
 */
package unnamed

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.calverex.smart.family.bean.RoomBean
import com.calverex.smart.family.main.view.R
import com.calverex.smart.family.roomwithtag.adapter.RoomTagItemClickListener
import com.calverex.smart.theme.R as ThemeR
import com.calverex.smart.uispecs.component.recyclerView.swipe.SwipeMenuRecyclerView

internal class RoomTagRoomListAdapter(
    private val context: Context,
    private val mMenuRecyclerView: SwipeMenuRecyclerView,
    private val itemClick: RoomTagItemClickListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * These values are returned by getItemViewType and matched in onCreateViewHolder and
     * onBindViewHolder.
     */
    enum class ItemType(val itemType: Int) {
        TYPE_IN_ROOM_NAME_ITEM_TYPE(0),
        TYPE_IN_ROOM_LIST_ITEM_TYPE(1),
        TYPE_DESC_ITEM_TYPE(2),
        TYPE_OUT_ROOM_LIST_ITEM_TYPE(3),
    }

    /**
     * Both lists are held by reference: setRooms stores the caller's lists and getInRoomList hands
     * this one back. Outside changes therefore alter what the adapter shows, and they need a
     * notify call before they are redrawn.
     */
    private var inRoomList: ArrayList<RoomBean> = ArrayList()
    private var outRoomList: ArrayList<RoomBean> = ArrayList()

    /**
     * Filled into the header text; it stays empty until setRoomsWithName is called.
     */
    private var groupName = ""

    /**
     * Shows the tag and the device count joined by a bar, so tag Floor 1 and count text 3 devices
     * give Floor 1|3 devices. With an empty count text only the tag is shown, and a null room
     * leaves the holder as it was.
     */
    private fun bindOutRoomItem(roomItemViewHolder: OutRoomViewHolder, roomBean: RoomBean?) {
        roomBean?.let {
            roomItemViewHolder.roomNameView.text = roomBean.roomName
            run {
                var deviceNumStr = context.getString(R.string.device_num_des, roomBean.devSize)
                roomItemViewHolder.deviceNumView.text = if (TextUtils.isEmpty(deviceNumStr)) {
                    roomBean.tagName
                } else {
                    if (!TextUtils.isEmpty(roomBean.tagName)) {
                        deviceNumStr = roomBean.tagName + "|" + deviceNumStr
                    }
                    deviceNumStr
                }
            }
            // Hides the second line when both the count text and the tag are empty.
            if (TextUtils.isEmpty(roomItemViewHolder.deviceNumView.text)) {
                roomItemViewHolder.deviceNumView.visibility = View.GONE
            } else {
                roomItemViewHolder.deviceNumView.visibility = View.VISIBLE
            }
            roomItemViewHolder.addIcon.setOnClickListener { v: View ->
                onOutRoomClick(
                    roomBean,
                    v
                )
            }
        }
    }

    private fun onOutRoomClick(bean: RoomBean, view: View) {
        itemClick.onAddRoom(bean)
    }

    /**
     * Unlike out-room rows, these rows show no tag, and an empty count text hides the line without
     * changing its text.
     */
    private fun bindInRoomItem(roomItemViewHolder: InRoomViewHolder, roomBean: RoomBean) {
        roomItemViewHolder.roomNameView.text = roomBean.roomName
        val deviceNumStr = context.getString(R.string.device_num_des, roomBean.devSize)
        if (TextUtils.isEmpty(deviceNumStr)) {
            roomItemViewHolder.deviceNumView.visibility = View.GONE
        } else {
            roomItemViewHolder.deviceNumView.text = deviceNumStr
            roomItemViewHolder.deviceNumView.visibility = View.VISIBLE
        }
        roomItemViewHolder.removeIcon.setOnClickListener { v: View ->
            onInRoomClick(
                roomBean,
                v
            )
        }
        roomItemViewHolder.touchLayout.setOnTouchListener { view: View?, motionEvent: MotionEvent ->
            onInRoomTouch(
                roomItemViewHolder,
                view,
                motionEvent
            )
        }
    }

    private fun onInRoomClick(roomBean: RoomBean, view: View?) {
        itemClick.onRemoveRoom(roomBean)
    }

    private fun onInRoomTouch(
        roomItemViewHolder: InRoomViewHolder,
        view: View?,
        motionEvent: MotionEvent
    ): Boolean {
        if (motionEvent.action == MotionEvent.ACTION_DOWN) {
            mMenuRecyclerView.startDrag(roomItemViewHolder)
        }
        // Returning false leaves the event unconsumed, so the row's other touch and click handling
        // still runs after the drag starts.
        return false
    }

    override fun getItemCount(): Int {
        // The header and description rows are always present, so two empty lists still give a
        // count of 2.
        return inRoomList.size + outRoomList.size + 2
    }

    // Layout: header, in-room rows, description row, then out-room rows
    override fun getItemViewType(position: Int): Int {
        // Example with three in-room rooms: position 0 is the header, 1 to 3 are in-room rows, 4
        // is the description and 5 onward are out-room rows.
        return if (position == 0) {
            ItemType.TYPE_IN_ROOM_NAME_ITEM_TYPE.itemType
        } else if (position <= inRoomList.size) {
            ItemType.TYPE_IN_ROOM_LIST_ITEM_TYPE.itemType
        } else if (position == inRoomList.size + 1) {
            ItemType.TYPE_DESC_ITEM_TYPE.itemType
        } else {
            ItemType.TYPE_OUT_ROOM_LIST_ITEM_TYPE.itemType
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val itemType = getItemViewType(position)
        if (itemType == ItemType.TYPE_IN_ROOM_NAME_ITEM_TYPE.itemType) {
            (holder as RoomNameViewHolder).descView?.text =
                holder.descView.context.getString(R.string.in_room_name_des, groupName)
        } else if (itemType == ItemType.TYPE_IN_ROOM_LIST_ITEM_TYPE.itemType) {
            val inRoomItemViewHolder = holder as InRoomViewHolder
            // Subtracts one for the header row.
            val roomBean = inRoomList[position - 1]
            bindInRoomItem(inRoomItemViewHolder, roomBean)
            // Picks the card shape for the row. A lone row is rounded all round, the first row on
            // top, the last row at the bottom, and middle rows get a plain color. The single-row
            // case comes first because a lone row is both first and last.
            when {
                inRoomList.size == 1 -> {
                    holder.itemView.setBackgroundResource(R.drawable.family_bg_all_rounded)
                }
                position == 1 -> {
                    holder.itemView.setBackgroundResource(R.drawable.family_bg_top_rounded)
                }
                position == inRoomList.size -> {
                    holder.itemView.setBackgroundResource(R.drawable.family_bg_bottom_rounded)
                }
                else -> {
                    holder.itemView.setBackgroundResource(ThemeR.color.colorResN)
                }
            }
        } else if (itemType == ItemType.TYPE_OUT_ROOM_LIST_ITEM_TYPE.itemType) {
            val outRoomItemViewHolder = holder as OutRoomViewHolder
            // Skips the header, the in-room rows and the description row, so with three in-room
            // rooms, position 5 gives offset 0.
            val positionOffset = position - inRoomList.size - 2
            // getItemViewType's split never yields a negative offset here, but one would map to
            // null, which bindOutRoomItem ignores.
            val roomBean = if (positionOffset >= 0) {
                outRoomList[positionOffset]
            } else {
                null
            }
            bindOutRoomItem(outRoomItemViewHolder, roomBean)
            when {
                outRoomList.size == 1 -> {
                    holder.itemView.setBackgroundResource(R.drawable.family_bg_all_rounded)
                }
                positionOffset == 0 -> {
                    holder.itemView.setBackgroundResource(R.drawable.family_bg_top_rounded)
                }
                positionOffset == outRoomList.size - 1 -> {
                    holder.itemView.setBackgroundResource(R.drawable.family_bg_bottom_rounded)
                }
                else -> {
                    holder.itemView.setBackgroundResource(ThemeR.color.colorResN)
                }
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val viewHolder: RecyclerView.ViewHolder
        if (viewType == ItemType.TYPE_IN_ROOM_NAME_ITEM_TYPE.itemType) {
            viewHolder = RoomNameViewHolder(
                ItemRoomNameBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            )
        } else if (viewType == ItemType.TYPE_IN_ROOM_LIST_ITEM_TYPE.itemType) {
            viewHolder =
                InRoomViewHolder(
                    ItemInRoomBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent, false
                    )
                )
        } else if (viewType == ItemType.TYPE_DESC_ITEM_TYPE.itemType) {
            viewHolder =
                DescViewHolder(
                    ItemDescBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                )
        } else if (viewType == ItemType.TYPE_OUT_ROOM_LIST_ITEM_TYPE.itemType) {
            viewHolder = OutRoomViewHolder(
                ItemOutRoomBinding.inflate(
                    LayoutInflater.from(
                        parent.context
                    ), parent, false
                )
            )
        } else {
            // Any unknown view type falls back to an in-room row.
            viewHolder = InRoomViewHolder(
                ItemInRoomBinding.inflate(
                    LayoutInflater.from(
                        parent.context
                    ), parent, false
                )
            )
        }
        return viewHolder
    }

    class RoomNameViewHolder(itemView: ItemRoomNameBinding) :
        RecyclerView.ViewHolder(itemView.root) {
        val descView: TextView = itemView.tvDesc
    }

    class InRoomViewHolder(itemView: ItemInRoomBinding) : RecyclerView.ViewHolder(itemView.root) {
        val removeIcon: ImageView = itemView.imvremove
        val touchLayout: RelativeLayout = itemView.rlTouch
        val roomNameView: TextView = itemView.tvRoom
        val deviceNumView: TextView = itemView.tvDevNum
    }

    class OutRoomViewHolder(itemView: ItemOutRoomBinding) : RecyclerView.ViewHolder(itemView.root) {
        val addIcon: ImageView = itemView.imvAdd
        val roomNameView: TextView = itemView.tvRoom
        val deviceNumView: TextView = itemView.tvDevNum
    }

    class DescViewHolder(itemView: ItemDescBinding) : RecyclerView.ViewHolder(itemView.root)

    fun getInRoomList(): java.util.ArrayList<RoomBean> {
        return inRoomList
    }

    fun setRooms(inRoom: ArrayList<RoomBean>, outRoom: ArrayList<RoomBean>) {
        inRoomList = inRoom
        outRoomList = outRoom
        // Rebinds every row, since the header and description positions shift with the list sizes.
        notifyDataSetChanged()
    }

    fun setRoomsWithName(
        inRoom: ArrayList<RoomBean>,
        outRoom: ArrayList<RoomBean>,
        name: String
    ) {
        inRoomList = inRoom
        outRoomList = outRoom
        groupName = name
        notifyDataSetChanged()
    }
}

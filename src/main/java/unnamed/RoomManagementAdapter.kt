/*
 * Turns a list of room groups into flat rows for a RecyclerView: one header row per group, then
 * one row per room in that group. A footer row sits at the position just past the last stored row.
 * getItemCount only includes it when ContextFeatureChecker is enabled for the context. The view
 * type of a row decides which holder is inflated and bound. Each row's background is picked by
 * looking at the type of the row after it, so every group's rows form one rounded block. Nothing
 * is shown until updateData is called; each call rebuilds every row and refreshes the whole list.
 */
package unnamed

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.calverex.smart.family.bean.RoomGroupBean
import com.calverex.smart.family.main.view.R
import com.calverex.smart.family.roomwithtag.adapter.RoomManagementItemClickListener
import com.calverex.smart.home.adv.api.service.AbsCustomRoomManagementService
import com.calverex.smart.home.adv.api.service.AbsWholeHouseService

/**
 * Lists room groups with their rooms, followed by an optional footer for adding rooms and tags.
 */
class RoomManagementAdapter(
    private val context: Context,
    private val itemClick: RoomManagementItemClickListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Rows in display order. The footer is never stored here; it is the position equal to
     * itemList.size.
     */
    private val itemList: ArrayList<RoomManagementItem> = ArrayList()
    /**
     * Kept after updateData so bindGroupItem can check how many groups exist.
     */
    private var roomGroups: List<RoomGroupBean> = ArrayList()

    /**
     * Read once, when the adapter is built, and false if the service is not found. A later change
     * of mode is not picked up.
     */
    private var isWholeHouseProMode =
        ServiceLocator.getInstance().getService<AbsWholeHouseService>(
            AbsWholeHouseService::class.java.name
        )?.isWholeHouseProMode ?: false
    
    /**
     * The int values are what getItemViewType returns and what onCreateViewHolder compares
     * against. Any value other than 0 or 1 inflates a footer.
     */
    enum class ItemType(val itemType: Int) {
        ROOM_GROUP_ITEM_TYPE(0),
        ROOM_ITEM_TYPE(1),
        ROOM_FOOTER_ITEM_TYPE(2)

    }

    /**
     * Replaces all rows. Groups with no rooms and an empty name are dropped. If the only group has
     * id 0, no header rows are made and its rooms are listed directly.
     */
    fun updateData(data: List<RoomGroupBean>) {
        roomGroups = data

        itemList.clear()
        "   size: ${data.size} "
        val notNeedTagTitle = roomGroups.size == 1 && roomGroups[0].roomGroupId == 0L

        roomGroups.forEach label@{
            val roomSize = it.rooms?.size ?: 0
            "   size: $roomSize tag :${it.roomGroupName}"
            // A named group with zero rooms is kept: it gets a header row and no room rows.
            if (roomSize == 0 && it.roomGroupName.isEmpty()) {
                return@label
            }

            // Example: groups "A" with two rooms and "B" with none give rows [header A, room,
            // room, header B], plus the footer when it is enabled.
            if (!notNeedTagTitle) {
                val groupItem =
                    RoomManagementItem(ItemType.ROOM_GROUP_ITEM_TYPE)
                groupItem.roomGroupId = it.roomGroupId
                groupItem.groupName = it.roomGroupName
                groupItem.roomCount = roomSize
                itemList.add(groupItem)
            }

            // Each room row copies its group's id, name and room count, so binding never has to
            // look up the group.
            if (roomSize > 0) {
                it.rooms?.forEach { room ->
                    val roomItem = RoomManagementItem(
                        ItemType.ROOM_ITEM_TYPE
                    )
                    roomItem.roomGroupId = it.roomGroupId
                    roomItem.groupName = it.roomGroupName
                    roomItem.roomCount = roomSize
                    roomItem.roomName = room.roomName
                    roomItem.roomId = room.roomId
                    roomItem.deviceCount = room.devSize
                    itemList.add(roomItem)
                }
            }

        }
        // Full refresh, because the whole row list was rebuilt.
        notifyDataSetChanged()
    }

    /**
     * The extra row is the footer, shown only when the feature check passes.
     */
    override fun getItemCount(): Int =
        if (ContextFeatureChecker.isEnabled(context)) itemList.size + 1 else itemList.size

    /**
     * Position itemList.size maps to the footer even when the footer is not counted. Because of
     * this, the next-row check for the last real row gets the footer type instead of an
     * out-of-range index.
     */
    override fun getItemViewType(position: Int): Int {
        return if (position == itemList.size) {
            ItemType.ROOM_FOOTER_ITEM_TYPE.itemType
        } else itemList[position].itemType.itemType
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (position == itemList.size) {
            val footerViewHolder = holder as FooterViewHolder
            bindFooter(footerViewHolder)
        } else {
            val item = itemList[position]
            // The background is set before binding, so it follows the row's place among its
            // neighbours rather than its content.
            updateItemBackground(holder, position)
            if (getItemViewType(position) == ItemType.ROOM_GROUP_ITEM_TYPE.itemType) {
                bindGroupItem(holder as RoomGroupViewHolder, item)
            } else if (getItemViewType(position) == ItemType.ROOM_ITEM_TYPE.itemType) {
                bindRoomItem(holder as RoomViewHolder, item)
            }
        }
    }

    /**
     * Cases are tried in order and the first match wins. A header followed by rooms is
     * top-rounded, the last room before a non-room row is bottom-rounded, and a header with no
     * rooms after it is fully rounded. Rooms in the middle of a block get the plain colour.
     * Example: [header, room, room, header] gives top, plain, bottom, all-rounded. Any exception
     * is printed and the background is left unchanged.
     */
    private fun updateItemBackground(holder: RecyclerView.ViewHolder, position: Int) {
        try {
            when {
                // Position 0 is decided only by the next row, whatever its own type. This covers
                // lists with no headers, where the first row is a room.
                position == 0 -> {
                    if (getItemViewType(position + 1) != ItemType.ROOM_ITEM_TYPE.itemType) {
                        holder.itemView.setBackgroundResource(R.drawable.family_bg_all_rounded)
                    } else {
                        holder.itemView.setBackgroundResource(R.drawable.family_bg_top_rounded)
                    }
                }

                getItemViewType(position) == ItemType.ROOM_GROUP_ITEM_TYPE.itemType
                        && getItemViewType(position + 1) == ItemType.ROOM_ITEM_TYPE.itemType -> {
                    holder.itemView.setBackgroundResource(R.drawable.family_bg_top_rounded)
                }

                // A room row followed by a header or the footer ends its group's block.
                getItemViewType(position) == ItemType.ROOM_ITEM_TYPE.itemType
                        && getItemViewType(position + 1) != ItemType.ROOM_ITEM_TYPE.itemType -> {
                    holder.itemView.setBackgroundResource(R.drawable.family_bg_bottom_rounded)
                }

                getItemViewType(position) == ItemType.ROOM_GROUP_ITEM_TYPE.itemType
                        && getItemViewType(position + 1) != ItemType.ROOM_ITEM_TYPE.itemType -> {
                    holder.itemView.setBackgroundResource(R.drawable.family_bg_all_rounded)
                }

                else -> holder.itemView.setBackgroundResource(R.color.family_room_item_background)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    /**
     * Listeners are set again on every bind. The add-tag entry is shown only in whole-house pro
     * mode.
     */
    private fun bindFooter(holder: FooterViewHolder) {
        holder.addRoomView.setOnClickListener {
            itemClick.onAddRoomClick()
        }

        holder.addRoomTagView.setOnClickListener {
            itemClick.onAddTagClick()
        }
        if (isWholeHouseProMode) {
            holder.addRoomTagView.setVisibility(View.VISIBLE)
        } else {
            holder.addRoomTagView.setVisibility(View.GONE)
        }
    }

    /**
     * A header with an empty name gets the default title only when there is more than one group;
     * otherwise the title is hidden. With no rooms, the divider is INVISIBLE, so it still takes up
     * space.
     */
    private fun bindGroupItem(
        holder: RoomGroupViewHolder,
        itemData: RoomManagementItem
    ) {
        if (itemData.groupName.isEmpty()) {
            if (roomGroups.size > 1) {
                holder.groupTitleView.visibility = View.VISIBLE
                holder.groupTitleView.text =
                    context.getString(R.string.family_room_tag_default_title)
            } else {
                holder.groupTitleView.visibility = View.GONE
            }
        } else {
            holder.groupTitleView.text = itemData.groupName
            holder.groupTitleView.visibility = View.VISIBLE
        }

        if (itemData.roomCount > 0) {
            holder.noRoomsView.visibility = View.GONE
            holder.divider.visibility = View.VISIBLE
        } else {
            holder.noRoomsView.visibility = View.VISIBLE
            holder.divider.visibility = View.INVISIBLE
        }

        if (itemData.groupName.isEmpty()) {
            holder.editIcon.visibility = View.GONE
            // Clearing the listener stops a recycled holder from keeping the click action of a
            // named group it showed before.
            holder.itemView.setOnClickListener(null)
        } else {
            holder.editIcon.visibility = View.VISIBLE
            holder.itemView.setOnClickListener {
               itemClick.onTagClick(itemData.roomGroupId, itemData.groupName, it)
            }
        }
    }

    private fun bindRoomItem(holder: RoomViewHolder, itemData: RoomManagementItem) {
        holder.roomNameView.text = itemData.roomName
        // The service is looked up on every bind. Device counts are shown when the service is
        // absent.
        val isShowDevNum = getService(AbsCustomRoomManagementService::class)?.showDeviceInRoomManager() ?: true
        holder.deviceCountView.text =
            if (isShowDevNum && itemData.deviceCount != 0) {
                context.getString(R.string.family_room_device_count, itemData.deviceCount)
            } else {
                ""
            }

        holder.itemView.setOnClickListener {
           itemClick.onRoomClick(itemData.roomId)
        }
    }

    /**
     * The group layout is inflated with the parent's context; the room and footer layouts use the
     * adapter's context.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val holder: RecyclerView.ViewHolder
        if (viewType == ItemType.ROOM_GROUP_ITEM_TYPE.itemType) {
            val binding = RoomGroupItemBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
            holder = RoomGroupViewHolder(binding)
        } else if (viewType == ItemType.ROOM_ITEM_TYPE.itemType) {
            val binding = RoomItemBinding.inflate(
                LayoutInflater.from(context),
                parent,
                false
            )
            holder = RoomViewHolder(binding)
        } else {
            val binding = RoomFooterBinding.inflate(
                LayoutInflater.from(context),
                parent,
                false
            )
            holder = FooterViewHolder(binding)
        }
        return holder
    }

    class RoomGroupViewHolder(binding: RoomGroupItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        val groupTitleView: TextView = binding.tvTagTitle
        val editIcon: ImageView = binding.imvEdit
        val noRoomsView: TextView = binding.tvNoRooms
        val divider: View = binding.line
    }

    class RoomViewHolder(binding: RoomItemBinding) : RecyclerView.ViewHolder(binding.root) {
        val roomNameView: TextView = binding.tvRoomName
        val deviceCountView: TextView = binding.tvDevNum
    }

    class FooterViewHolder(binding: RoomFooterBinding) : RecyclerView.ViewHolder(binding.root) {
        val addRoomView: TextView = binding.tvAddRoom
        val addRoomTagView: TextView = binding.tvAddRoomtag
    }

    /**
     * One mutable record is used for both header and room rows. Fields that do not apply to a
     * row's type keep their defaults of 0 or "".
     */
    class RoomManagementItem(val itemType: ItemType) {
        var roomGroupId: Long = 0
        var groupName: String = ""
        var roomCount: Int = 0
        var roomName: String = ""
        var deviceCount: Int = 0
        var roomId: Long = 0
    }
}

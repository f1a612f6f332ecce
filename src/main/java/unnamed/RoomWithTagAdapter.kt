/*
 * Shows room groups as a list of tag rows, each with a nested list of its rooms, and puts the
 * ungrouped rooms in one last row. update rebuilds items, roomGroupMap and adapterMap from
 * RoomGroupBean data. onBindViewHolder lazily creates one RoomDragAdapter per group id and caches
 * it in adapterMap. Moving a tag to the top, a drag ending on the shared drag helper, and removing
 * a room each call onDragFinish, which gathers the current group order and the room ids of each
 * group and reports them through RoomWithTagSortListener. After any of these, orderChanged makes
 * later update calls return without effect.
 */
package unnamed

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.calverex.smart.family.bean.RoomBean
import com.calverex.smart.family.bean.RoomGroupBean
import com.calverex.smart.family.roomwithtag.adapter.RoomWithTagSortListener
import java.util.ArrayList

class RoomWithTagAdapter(
    private val context: Context,
    private val mMenuRecyclerView: RecyclerView,
    private val listener: RoomWithTagSortListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * 所有标签项（末尾为无标签Footer）
     */
    private val items: ArrayList<TagUIItem> = ArrayList()

    private var dragHelper: RecyclerDragHelper? = null

    /**
     * Room lists keyed by the group id as a string, the ungrouped id included; update stores
     * mutable copies so removeRoom can edit them in place.
     */
    private val roomGroupMap: MutableMap<String, List<RoomBean>> = mutableMapOf()

    /**
     * Set by every reorder, drag end or removal and never cleared in this class; once true, update
     * returns without touching the data.
     */
    private var orderChanged = false

    /**
     * Nested adapters keyed by the group id string; when one exists, its dataList is read as the
     * current room order ahead of roomGroupMap.
     */
    private val adapterMap = mutableMapOf<String, RoomDragAdapter>()

   /**
    * Walks items in display order: groupIds2 gets only ids above zero, while groupIds maps every
    * row's id, the footer's included, to its room ids. Room ids come from the group's nested
    * adapter if there is one, otherwise from roomGroupMap, otherwise the list stays empty.
    * Example: rows with ids 7, 3 and a footer with id 0 give groupIds2 ["7","3"] and three map
    * entries.
    */
   private fun onDragFinish() {
        orderChanged = true
        val groupIds = mutableMapOf<String, List<String>>()
        val groupIds2 = mutableListOf<String>()
        items.forEach{
            val groupId2 = it.groupId.toString()
            if (it.groupId > 0) {
                groupIds2.add(groupId2)
            }
            var roomIds = mutableListOf<String>()
            if(adapterMap[groupId2] != null){
                adapterMap[groupId2]?.dataList?.let {
                    it.forEach {
                        // Only DragRoomItem entries add ids; any other entry in dataList is
                        // skipped.
                        if(it is DragRoomItem){
                            roomIds.add(it.roomId.toString())
                        }
                    }
                }
            }
            else if(roomGroupMap[groupId2] != null){
                roomGroupMap[groupId2]?.forEach {
                    roomIds.add(it.roomId.toString())
                }
            }
            groupIds[groupId2] = roomIds
        }
        listener.onSortChanged(groupIds2,groupIds)
    }

    /**
     * Takes the tag out at fromPosition and inserts it at toPosition, so moving 2 to 0 on [A,B,C]
     * gives [C,A,B]. It does not report the new order itself.
     */
    fun moveItem(fromPosition: Int, toPosition: Int) {
       orderChanged = true
        val movedItem = items.removeAt(fromPosition)
        items.add(toPosition, movedItem)
        notifyDataSetChanged()
    }

    fun update(data: List<RoomGroupBean>) {
        // Once orderChanged is set, incoming data is ignored.
        if (orderChanged) {
            return
        }
        items.clear()
        roomGroupMap.clear()
        adapterMap.clear()
        val tagItem = TagUIItem(ViewType.TEXT_NO_TAGS_ITEM_TYPE)
        // The no-tag caption is shown only when more than one group arrives.
        showFooter = data.size > 1
        data.forEach {
            // Groups with id zero or below all write into the single footer row, so if there are
            // several, the last one's values remain.
            if (it.roomGroupId <=0) {
                tagItem.groupName = it.roomGroupName
                tagItem.groupId = it.roomGroupId
                tagItem.roomCount = it.rooms?.size ?: 0
            } else {
                items.add(TagUIItem(ViewType.TYPE_ROOM_IN_TAGS_ITEM_TYPE).apply {
                    groupName = it.roomGroupName
                    groupId = it.roomGroupId
                    roomCount = it.rooms?.size ?: 0
                })
            }
            // Every group, the footer's included, gets a room list; null rooms become an empty
            // list.
            roomGroupMap[it.roomGroupId.toString()] = it.rooms?.toMutableList() ?: mutableListOf<RoomBean>()
        }
        // The footer is always added last, even when no group had an id of zero or below; it then
        // keeps id 0, an empty name and no entry in roomGroupMap.
        items.add(tagItem)
        notifyDataSetChanged()
    }

    /**
     * 是否显示标签Footer
     */
    private var showFooter = false

    /**
     * Nested adapters capture dragHelper when they are created, so set it before rows are bound;
     * every drag end then reports the order through onDragFinish.
     */
    fun setDragHelper(drag: RecyclerDragHelper) {
        this.dragHelper = drag
        this.dragHelper?.setCallback(object : DragCallback() {
            override fun onDragEnd(recyclerView: RecyclerView?, itemRecyclerPos: Int, itemPos: Int) {
                super.onDragEnd(recyclerView, itemRecyclerPos, itemPos)
                onDragFinish()
            }
        })
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun getItemViewType(position: Int): Int {
        return items[position].itemType.itemType
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (getItemViewType(position)) {
            ViewType.TYPE_ROOM_IN_TAGS_ITEM_TYPE.itemType -> {
                holder as RoomWithTagViewHolder
                val item: TagUIItem = items[position]
                holder.tagNameText.text = item.groupName
                // The top tag hides its move-to-top control, and INVISIBLE keeps its space in the
                // layout.
                if (position == 0) {
                    holder.touchLayout.visibility = View.INVISIBLE
                } else {
                    holder.touchLayout.visibility = View.VISIBLE
                    // The captured position stays current because moveItem calls
                    // notifyDataSetChanged, which rebinds every row and sets a new listener.
                    holder.touchLayout.setOnClickListener {
                        moveItem(position, 0)
                        onDragFinish()
                    }
                }
                val recyclerView: RecyclerView = holder.recyclerView
                recyclerView.layoutManager = LinearLayoutManager(context)
                // A cached adapter is reused so its room order survives rebinds; if roomGroupMap
                // has no list for this id, no adapter is created and the nested list gets a null
                // adapter.
                if (!adapterMap.containsKey(item.groupId.toString())) {
                    recyclerView.adapter = roomGroupMap[item.groupId.toString()]?.let {
                        adapterMap[item.groupId.toString()] = RoomDragAdapter(context,dragHelper, item.groupId, it, listener)
                        adapterMap[item.groupId.toString()]
                    }
                } else {
                    recyclerView.adapter = adapterMap[item.groupId.toString()]
                }
            }
            ViewType.TEXT_NO_TAGS_ITEM_TYPE.itemType -> {
                holder as NoTagFooterViewHolder
                val item: TagUIItem = items[position]
                holder.noTagText.visibility = if (showFooter) View.VISIBLE else View.GONE
                val recyclerView: RecyclerView = holder.recyclerView
                recyclerView.layoutManager = LinearLayoutManager(context)
                // Unlike group rows, the footer always gets an adapter, falling back to an empty
                // room list.
                if (!adapterMap.containsKey(item.groupId.toString())) {
                    adapterMap[item.groupId.toString()] =
                        RoomDragAdapter(context,dragHelper, item.groupId, roomGroupMap[item.groupId.toString()] ?: mutableListOf(), listener)
                    recyclerView.adapter = adapterMap[item.groupId.toString()]
                } else {
                    recyclerView.adapter = adapterMap[item.groupId.toString()]
                }
            }
            else -> {}

        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        var roomTagHolder : RecyclerView.ViewHolder
        if (viewType == ViewType.TYPE_ROOM_IN_TAGS_ITEM_TYPE.itemType) {
            val itemBinding = RoomWithTagItemBinding.inflate(layoutInflater, parent, false)
            roomTagHolder = RoomWithTagViewHolder(itemBinding)
        } else {
            val footerBinding = NoTagFooterBinding.inflate(layoutInflater, parent, false)
            roomTagHolder = NoTagFooterViewHolder(footerBinding)
        }
        return roomTagHolder
    }

    /**
     * Removes the room with this id from every group's nested adapter list and from roomGroupMap,
     * then reports the resulting order through onDragFinish, which also sets orderChanged. Every
     * row triggers a full notifyDataSetChanged.
     */
    fun removeRoom(id:Long){
        items.forEach {
            val groupId2 = it.groupId.toString()
            if(adapterMap[groupId2] != null){
                adapterMap[groupId2]?.dataList?.let {
                    val needDeleteItem = it.find { (it as DragRoomItem).roomId == id }
                    if(needDeleteItem != null) {
                        it.remove(needDeleteItem)
                        adapterMap[groupId2]?.notifyDataSetChanged()
                    }
                }
                // roomGroupMap is edited as well as the adapter list, so both sources of room ids
                // stay in step.
                val needHandleGroup =roomGroupMap[groupId2]
                if(needHandleGroup != null) {
                    val deleteRoom = needHandleGroup.find { it.roomId == id }
                    if(deleteRoom != null) {
                        (roomGroupMap[groupId2] as MutableList).remove(deleteRoom)
                    }
                }
                notifyDataSetChanged()
            }
            else {
                val needHandleGroup =roomGroupMap[groupId2]
               if(needHandleGroup != null) {
                   val deleteRoom = needHandleGroup.find { it.roomId == id }
                   if(deleteRoom != null) {
                        (roomGroupMap[groupId2] as MutableList).remove(deleteRoom)
                    }
                }
                notifyDataSetChanged()
            }
        }
        onDragFinish()
    }

    class NoTagFooterViewHolder(itemView: NoTagFooterBinding) : RecyclerView.ViewHolder(itemView.root) {
        val noTagText: TextView = itemView.tvNoTag
        val recyclerView: RecyclerView = itemView.mRcvList
    }

    class RoomWithTagViewHolder(itemView: RoomWithTagItemBinding) : RecyclerView.ViewHolder(itemView.root) {
        val touchLayout: RelativeLayout = itemView.rlTouch
        val tagNameText: TextView = itemView.tvRoomTag
        val recyclerView: RecyclerView = itemView.mRcvList
    }

    /**
     * Row model: itemType picks the holder, and the string form of groupId keys both roomGroupMap
     * and adapterMap.
     */
    class TagUIItem(val itemType: ViewType) {
        var groupName : String = ""
        var groupId : Long = 0
        var roomCount :Int = 0
    }

    /**
     * itemType holds the ints that getItemViewType returns; onCreateViewHolder treats any value
     * other than 0 as the footer.
     */
    enum class ViewType(val itemType: Int) {
        /**
         * Header
         */
        TYPE_ROOM_IN_TAGS_ITEM_TYPE(0),

        /**
         * Footer
         */
        TEXT_NO_TAGS_ITEM_TYPE(1)
    }
}

package unnamed

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.CheckedTextView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.calverex.smart.family.bean.RoomBean
import com.calverex.smart.family.bean.RoomGroupBean
import com.example.smarthome.R

/**
 * The room chooser's list: each room group's name (rooms under no tag, group 0, under "None"; no
 * name when that is the only group) followed by its rooms. A tap on a room selects it; in single
 * selection it replaces the selection, and tapping the selected room clears it unless a room must
 * be chosen; in multiple selection it toggles the room.
 */
class RoomListAdapter(
    private val context: Context,
    private val singleSelect: Boolean,
    private val mustChoose: Boolean,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /** A group's name (String) or a room (RoomBean), in list order. */
    private val rows = ArrayList<Any>()
    private val selected = LinkedHashSet<Long>()

    fun setData(groups: List<RoomGroupBean>, defaultRoomIds: List<Long>?) {
        rows.clear()
        val onlyUntagged = groups.size == 1 && groups[0].roomGroupId == 0L
        for (group in groups) {
            if (!onlyUntagged) {
                rows.add(if (group.roomGroupId == 0L) context.getString(R.string.family_room_setting_no_tag) else group.roomGroupName.orEmpty())
            }
            group.rooms.orEmpty().forEach { rows.add(it) }
        }
        val roomIds = rows.filterIsInstance<RoomBean>().map { it.roomId }
        selected.clear()
        defaultRoomIds.orEmpty().filter { it in roomIds }.let { selected.addAll(if (singleSelect) it.take(1) else it) }
        notifyDataSetChanged()
    }

    /** The selected rooms' ids, in the order they were selected. */
    fun selectedIds(): ArrayList<Long> = ArrayList(selected)

    override fun getItemCount(): Int = rows.size

    override fun getItemViewType(position: Int): Int = if (rows[position] is RoomBean) TYPE_ROOM else TYPE_GROUP

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return if (viewType == TYPE_ROOM) {
            val row = inflater.inflate(R.layout.family_room_setting_tag_item, parent, false) as CheckedTextView
            if (!singleSelect) {
                val attrs = parent.context.obtainStyledAttributes(intArrayOf(android.R.attr.listChoiceIndicatorMultiple))
                row.checkMarkDrawable = attrs.getDrawable(0)
                attrs.recycle()
            }
            object : RecyclerView.ViewHolder(row) {}
        } else {
            object : RecyclerView.ViewHolder(inflater.inflate(R.layout.family_room_section, parent, false)) {}
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = rows[position]
        if (item !is RoomBean) {
            (holder.itemView as TextView).text = item as String
            return
        }
        val row = holder.itemView as CheckedTextView
        row.text = item.roomName
        row.isChecked = item.roomId in selected
        row.setOnClickListener { toggle(item.roomId) }
    }

    private fun toggle(roomId: Long) {
        if (roomId in selected) {
            if (singleSelect && mustChoose) return
            selected.remove(roomId)
        } else {
            if (singleSelect) selected.clear()
            selected.add(roomId)
        }
        notifyDataSetChanged()
    }

    private companion object {
        const val TYPE_GROUP = 0
        const val TYPE_ROOM = 1
    }
}

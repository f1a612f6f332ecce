package unnamed

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.CheckedTextView
import androidx.recyclerview.widget.RecyclerView
import com.calverex.smart.family.bean.RoomGroupBean
import com.calverex.smart.family.room.adpter.RoomTagUpdateAddTagListener
import com.example.smarthome.R

/**
 * A room's tag page: one row per tag of the home and a "none" row (group 0), of which one is
 * chosen, then a row that adds a tag.
 */
class RoomTagAdapter(private val listener: RoomTagUpdateAddTagListener) :
    RecyclerView.Adapter<RoomTagAdapter.TagHolder>() {

    private val groups = ArrayList<RoomGroupBean>()
    private var selectedTagId: Long? = null

    /** Shows the home's groups with [currentTagId] chosen; the untagged group 0 comes last, as "none". */
    fun setData(currentTagId: Long, data: List<RoomGroupBean>) {
        groups.clear()
        groups.addAll(data.filter { it.roomGroupId != 0L })
        groups.add(RoomGroupBean().apply { roomGroupName = "" })
        selectedTagId = currentTagId
        notifyDataSetChanged()
    }

    /** The chosen tag's id (0: none), or null before any data. */
    fun getSelectedTagId(): Long? = selectedTagId

    override fun getItemCount(): Int = if (groups.isEmpty()) 0 else groups.size + 1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TagHolder =
        TagHolder(LayoutInflater.from(parent.context).inflate(R.layout.family_room_setting_tag_item, parent, false) as CheckedTextView)

    override fun onBindViewHolder(holder: TagHolder, position: Int) {
        val row = holder.row
        if (position == groups.size) {
            row.setText(R.string.family_room_setting_tag_add)
            row.isChecked = false
            row.checkMarkDrawable = null
            row.setOnClickListener { listener.onAddTagClick() }
            return
        }
        val group = groups[position]
        if (group.roomGroupId == 0L) row.setText(R.string.family_room_setting_no_tag) else row.text = group.roomGroupName
        row.setCheckMarkDrawable(android.R.drawable.checkbox_on_background)
        row.isChecked = group.roomGroupId == selectedTagId
        row.setOnClickListener {
            selectedTagId = group.roomGroupId
            notifyDataSetChanged()
        }
    }

    class TagHolder(val row: CheckedTextView) : RecyclerView.ViewHolder(row)
}

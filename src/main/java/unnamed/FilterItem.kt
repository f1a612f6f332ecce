package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.calverex.smart.widget.ThingSimpleDraweeView
import com.example.smarthome.R

/** The scene device filter's item kinds: a room's heading or a device's card. */
enum class ItemViewType(val value: Int) {
    ROOM_DATA(0),
    DEVICE_DATA(1),
}

/** One item of the scene device filter: a room's heading (its name) or a device's card; [viewType] is its [type]. */
data class FilterItem(val type: ItemViewType, val room: String? = null, val device: DeviceInfo2? = null) {
    val viewType: ItemViewType get() = type
}

/** A device's card in the scene device filter: the device, its name and icon, and whether it is chosen. */
data class DeviceInfo2(private val devId: String, private val name: String?, private val iconUrl: String?, private val checked: Boolean) {
    fun getDevice(): String = devId

    fun getName(): String? = name

    fun getIconUrl(): String? = iconUrl

    fun isChecked(): Boolean = checked
}

/** The same item: the same room heading, or the same device's card; the same contents: equal. */
object FilterItemDiffCallback : DiffUtil.ItemCallback<FilterItem>() {
    override fun areItemsTheSame(oldItem: FilterItem, newItem: FilterItem): Boolean =
        oldItem.type == newItem.type && oldItem.room == newItem.room && oldItem.device?.getDevice() == newItem.device?.getDevice()

    override fun areContentsTheSame(oldItem: FilterItem, newItem: FilterItem): Boolean = oldItem == newItem
}

/** A room's heading in the scene device filter: its name (the filter's RoomViewHolder; the room page's holder has that name). */
class FilterRoomViewHolder(private val binding: TextViewBinding) : RecyclerView.ViewHolder(binding.root) {
    fun bind(room: String, position: Int) {
        binding.text.text = room
    }
}

/** A device's card in the scene device filter (layout scene_filter_device_item): icon, name and check mark. */
class DeviceItemBinding private constructor(val root: View) {
    val ivIcon: ThingSimpleDraweeView = root.findViewById(R.id.scene_filter_device_icon)
    val tvName: TextView = root.findViewById(R.id.scene_filter_device_name)
    val ivCheck: ImageView = root.findViewById(R.id.scene_filter_device_check)

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attach: Boolean): DeviceItemBinding =
            DeviceItemBinding(inflater.inflate(R.layout.scene_filter_device_item, parent, attach))
    }
}

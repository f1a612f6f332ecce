/*
 * Shows a diffed list of filter items in which room entries and device entries use different row
 * layouts. The item's type value doubles as the view type, so onCreateViewHolder builds a room
 * holder for room entries and a device holder for every other value, and onBindViewHolder casts
 * back along the same split.
 */
package unnamed

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.calverex.smart.android.common.utils.L
import com.calverex.smart.scene.home.optimize.OnDeviceClickListener
import unnamed.FilterRoomViewHolder as RoomViewHolder

class SceneDeviceFilterAdapter(
    private val sceneType: Int,
    private val listener : OnDeviceClickListener,
) : ListAdapter<FilterItem, RecyclerView.ViewHolder>(FilterItemDiffCallback) {

    override fun getItemViewType(position: Int): Int = getItem(position).type.value

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val data = getItem(position)
        L.i(
            "DeviceFilterAdapter",
            "onBindViewHolder, holder.itemView: ${holder.itemView}, position: ${position}, bindData data: $data",
        )
        // Room rows with a null room stay unbound; every other row must carry a device, since the
        // non-null assertion throws otherwise, and is bound with this adapter's scene type.
        if (getItemViewType(position) == ItemViewType.ROOM_DATA.value) {
            val room = data.room
            if (room != null) {
                (holder as RoomViewHolder).bind(room, position)
            }
        } else {
            (holder as SceneDeviceViewHolder).bind(
                sceneType,
                data.device!!,
            )
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == ItemViewType.ROOM_DATA.value) {
            RoomViewHolder(
                TextViewBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false,
                ),
            )
        } else {
            // Device holders receive the click listener once at creation rather than on each bind.
            SceneDeviceViewHolder(
                DeviceItemBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false,
                ),
                listener,
            )
        }
    }

    companion object
}

/*
 * Lays out device cards, plus one trailing add tile that appears only when isRoom is set. Cards
 * are inflated and bound entirely by the IDeviceCard, which picks its alternative layout on pads.
 * The add tile's look and click follow addEnabled, and setAddEnabled refreshes only that tile.
 */
package unnamed

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.calverex.smart.device.list.management.adapter.AddDevItemClickCallBack
import com.calverex.smart.device.list.management.adapter.IDeviceCard
import com.calverex.smart.home.adv.api.bean.DeviceItemUIBean
import com.example.smarthome.R

/**
 * The device management list: a card for each device or group (laid out and bound by the card),
 * and in a room's list an "add devices" tile after them, usable while adding is enabled.
 */
class DevManagementAdapter(
    private val context: Context,
    private val card: IDeviceCard,
    private val isRoom: Boolean,
    private val addCallback: AddDevItemClickCallBack
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Readable from outside but replaced only through setData and update.
     */
    var items: ArrayList<DeviceItemUIBean> = ArrayList()
        private set
    private var addEnabled = true

    fun setData(list: ArrayList<DeviceItemUIBean>?) {
        // A null list becomes an empty one; a non-null list is kept by reference.
        items = list ?: ArrayList()
        notifyDataSetChanged()
    }

    /** Takes the list (in its new order); redraws it only when notify is set. */
    fun update(list: ArrayList<DeviceItemUIBean>, notify: Boolean) {
        // Kept by reference; with notify false, the views keep their old content until something
        // else notifies.
        items = list
        if (notify) notifyDataSetChanged()
    }

    fun setAddEnabled(enabled: Boolean) {
        // A repeated value returns early, so it causes no redraw.
        if (addEnabled == enabled) return
        addEnabled = enabled
        // The add tile sits at position items.size. Lists that are not rooms have no tile, so
        // nothing is refreshed.
        if (isRoom) notifyItemChanged(items.size)
    }

    /**
     * In a room with 3 devices the count is 4, and position 3 is the add tile.
     */
    override fun getItemCount(): Int = items.size + if (isRoom) 1 else 0

    /**
     * Without isRoom, the count equals items.size, so TYPE_ADD is never reached.
     */
    override fun getItemViewType(position: Int): Int = if (position < items.size) TYPE_CARD else TYPE_ADD

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(context)
        if (viewType == TYPE_ADD) {
            return object : RecyclerView.ViewHolder(inflater.inflate(R.layout.dev_management_add_item, parent, false)) {}
        }
        // On a pad the card's alternative layout is used, and viewInflated lets the card set up
        // each new view.
        val layout = if (DeviceCapabilities.isPad()) card.getAltLayout() else card.getLayout()
        val view = inflater.inflate(layout, parent, false)
        card.viewInflated(view)
        return object : RecyclerView.ViewHolder(view) {}
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (getItemViewType(position) == TYPE_ADD) {
            // A disabled tile is dimmed to 0.4 alpha, and its click checks addEnabled again before
            // calling back.
            holder.itemView.isEnabled = addEnabled
            holder.itemView.alpha = if (addEnabled) 1f else 0.4f
            holder.itemView.setOnClickListener { if (addEnabled) addCallback.onAddDevItemClick() }
            return
        }
        // The card binds its view to the bean at this position.
        card.setData(holder.itemView, items[position])
    }

    companion object {
        private const val TYPE_CARD = 0
        private const val TYPE_ADD = 1
    }
}

package unnamed

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.calverex.smart.device.list.api.bean.DeviceListConfig
import com.calverex.smart.device.list.api.bean.ui.HomeItemUIBean
import com.calverex.smart.device.list.api.ui.IDeviceListController
import com.example.smarthome.R

/**
 * A device card: the layout inflated into the card's shell once, then the item's name and its
 * state (the room, or offline) bound; a tap hands the item to the list's controller, which opens
 * the device. A device with a switch (switchStatus not 0) shows it while online: its tap goes to
 * the controller's switch action (showDeviceUpdate), which the list's DP controller sends.
 */
class BoundItemHolder(
    view: ViewGroup,
    private val deviceListConfig: DeviceListConfig,
    private val setItemController: IDeviceListController,
    inflater: LayoutInflater,
    layout: Int,
    themeApplier: (View) -> Unit
) : RecyclerView.ViewHolder(view) {

    private val name: TextView
    private val status: TextView
    private val switch: TextView
    private var item: HomeItemUIBean? = null

    /** The item last bound, null before the first bind. */
    val bean: HomeItemUIBean? get() = item

    init {
        inflater.inflate(layout, view, true)
        name = view.findViewById(R.id.card_name)
        status = view.findViewById(R.id.card_status)
        switch = view.findViewById(R.id.card_switch)
        switch.setOnClickListener { item?.let { setItemController.showDeviceUpdate(it) } }
        themeApplier(view)
        view.setOnClickListener { item?.let { setItemController.showDeviceRename(it) } }
    }

    fun bind(context: Context, data: HomeItemUIBean, payloads: List<Any>) {
        item = data
        name.text = data.name
        status.text = if (data.isOnline) data.roomName.orEmpty() else context.getString(R.string.device_card_offline)
        itemView.isActivated = data.isOnline
        switch.visibility = if (data.isOnline && data.switchStatus != 0) View.VISIBLE else View.GONE
        switch.isActivated = data.switchStatus == 1
        switch.setText(if (data.switchStatus == 1) R.string.device_card_switch_on else R.string.device_card_switch_off)
        logInfo("BoundItemHolder => ${data.id} bound (${payloads.size} changes), list ${deviceListConfig.hashCode()}")
    }
}

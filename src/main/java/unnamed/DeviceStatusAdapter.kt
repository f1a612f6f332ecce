/*
 * Shows a RecyclerView list of security devices from a mutable list of DeviceStatusUiBean. Each
 * row shows an icon, a name and a label for 24-hour devices, and a tap passes that row's bean to
 * the given callback. The label text is read once from resources when a view holder is created.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.facebook.drawee.view.SimpleDraweeView
import com.calverex.security.armed.rule.bean.DeviceStatusUiBean
import com.calverex.security.protect.business.R

/**
 * @Description 安防设备状态列表的Adapter
 */
class DeviceStatusAdapter(
    val data: MutableList<DeviceStatusUiBean>,
    private val onItemClick: (DeviceStatusUiBean) -> Unit,
) : RecyclerView.Adapter<DeviceStatusAdapter.DeviceViewHolder>() {

    /**
     * The list is read directly, so callers that change data must notify the adapter themselves.
     */
    override fun getItemCount() = data.size

    override fun onBindViewHolder(holder: DeviceViewHolder, position: Int) {
        val deviceStatusUiBean = data[position]
        holder.itemView.run {
            findViewById<SimpleDraweeView>(R.id.h1).apply {
                // A null or empty icon URL falls back to a bundled default icon.
                if (deviceStatusUiBean.device.iconUrl.isNullOrEmpty()) {
                    setActualImageResource(R.drawable.armed_rule_dev_default_icon)
                } else {
                    setImageURI(deviceStatusUiBean.device.iconUrl)
                }
            }
            findViewById<TextView>(R.id.U1).text = deviceStatusUiBean.device.name
            // Devices not armed 24 hours get an empty string, which clears any label left on a
            // reused row.
            findViewById<TextView>(R.id.T1).text = if (deviceStatusUiBean.`is24h`()) alwaysArmedStr else ""
            setOnClickListener {
                // The position is read when the tap happens, not when the row is bound, so rows
                // that have moved still report the right bean. A value of -1 means the holder has
                // no position and the tap is ignored.
                if (holder.adapterPosition != RecyclerView.NO_ID.toInt()) {
                    onItemClick.invoke(data[holder.adapterPosition])
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DeviceViewHolder {
        // This must run before onBindViewHolder reads the lateinit string. RecyclerView creates a
        // holder before it binds one, so the order holds.
        alwaysArmedStr = parent.resources.getString(R.string.i)
        return DeviceViewHolder.create(parent)
    }

    private lateinit var alwaysArmedStr: String

    class DeviceViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        companion object {
            fun create(parent: ViewGroup) = DeviceViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.g, parent, false)
            )
        }
    }
}

/*
 * Lists SensorAssociateStatusBean items. Each row shows the sensor device's icon, name and room,
 * with the room taken from ThingHomeSdk, plus a bind-status label. When an ipcDevice is linked,
 * the row also shows that device's icon, name and room. Tapping the status label passes the row's
 * bean to onItemClick. The list is fixed at construction.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.facebook.drawee.view.SimpleDraweeView
import com.calverex.security.vas.R
import com.calverex.security.vas.setting.hosting.associate.bean.SensorAssociateStatusBean
import com.calverex.smart.home.sdk.ThingHomeSdk

internal class SensorAssociateAdapter(
    private val items: List<SensorAssociateStatusBean>,
    private val onItemClick: (bean: SensorAssociateStatusBean) -> Unit
) : RecyclerView.Adapter<SensorAssociateAdapter.SensorAssociateViewHolder>() {
    internal class SensorAssociateViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        companion object {
            /**
             * Inflates without attaching to parent, since RecyclerView adds the item view itself.
             */
            fun create(parent: ViewGroup): SensorAssociateViewHolder {
                val itemView = LayoutInflater.from(parent.context)
                    .inflate(R.layout.r, parent, false)
                return SensorAssociateViewHolder(itemView)
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): SensorAssociateViewHolder {
        return SensorAssociateViewHolder.create(parent)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    private fun onStatusClick(holder: SensorAssociateViewHolder, view: View) {
        // The position is read from the holder at click time, not captured when the row was bound.
        onItemClick.invoke(items[holder.adapterPosition])
    }

    override fun onBindViewHolder(holder: SensorAssociateViewHolder, position: Int) {
        with(holder.itemView) {
            val item = items[position]
            // Views are looked up by id on every bind; the holder keeps no references to them.
            findViewById<SimpleDraweeView>(R.id.i1)
                .setImageURI(item.device.iconUrl)
            //如果设备不在线，需要显示离线文案
            findViewById<TextView>(R.id.A2).visibility =
                if (item.device.isOnline) View.GONE else View.VISIBLE

            //设备名称
            findViewById<TextView>(R.id.a2).text = item.device.name
            //房间名称
            findViewById<TextView>(R.id.q2).text =
                ThingHomeSdk.getDataInstance().getDeviceRoomBean(item.device.devId)?.name
            val statusText: TextView = findViewById(R.id.U2)
            // Text and color are both set in each branch, so a recycled row never keeps the other
            // state's look.
            if (item.isBind) {
                statusText.setText(statusText.resources.getString(R.string.l))
                statusText.setTextColor(ContextCompat.getColor(statusText.context, R.color.B))
            } else {
                statusText.setText(statusText.resources.getString(R.string.L2))
                statusText.setTextColor(ContextCompat.getColor(statusText.context, R.color.F))
            }
            // A fresh listener replaces the old one on every bind.
            statusText.setOnClickListener {
                onStatusClick(holder, it)
            }
            // Each of these views gets its visibility set in both branches, since a recycled row
            // may have shown the other case.
            if (item.ipcDevice != null) {
                findViewById<SimpleDraweeView>(R.id.j1).visibility = View.VISIBLE
                findViewById<SimpleDraweeView>(R.id.j1).setImageURI(item.ipcDevice.iconUrl)
                findViewById<TextView>(R.id.b2).visibility = View.VISIBLE
                findViewById<TextView>(R.id.b2).text = item.ipcDevice.name
                findViewById<TextView>(R.id.r2).visibility = View.VISIBLE
                // A null room name leaves this TextView empty.
                findViewById<TextView>(R.id.r2).text =
                    ThingHomeSdk.getDataInstance().getDeviceRoomBean(item.ipcDevice.devId)?.name
                        ?: null
                findViewById<View>(R.id.m3).visibility = View.VISIBLE
            } else {
                findViewById<SimpleDraweeView>(R.id.j1).visibility = View.GONE
                findViewById<TextView>(R.id.b2).visibility = View.GONE
                findViewById<TextView>(R.id.r2).visibility = View.GONE
                findViewById<View>(R.id.m3).visibility = View.GONE
            }
        }
    }

    /**
     * Returns the list given at construction.
     */
    fun getData() = items
}

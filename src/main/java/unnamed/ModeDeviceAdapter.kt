/*
 * A RecyclerView adapter over a caller-supplied ArrayList of mode setting beans, which setNewData
 * refills in place. Each bind looks up the device's name, sets the selected state and tip
 * visibility, and rebuilds the sub-device views. Every tap, on the row, the tip or a sub-device,
 * goes to one listener with the row's adapter position. The listener tells the taps apart by the
 * view's id and, for a sub-device, by its index tag.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.calverex.sdk.security.bean.setting.ModeSettingItemBean
import com.calverex.security.arm.R
import com.calverex.security.arm.plugin.bean.SecurityModeListMultiBean
import com.calverex.smart.home.sdk.ThingHomeSdk

/**
 * The mode device list's rows: a device (its name, marked when it guards; a tip icon when it
 * can't be chosen) with the devices under it. Taps on the row (P), a sub-device (O, tagged with
 * its index) and the tip icon (a) go to the child click listener.
 */
class ModeDeviceAdapter(private val data: ArrayList<SecurityModeListMultiBean<ModeSettingItemBean>>) :
    RecyclerView.Adapter<ModeDeviceAdapter.Holder>() {
    /**
     * Null until setOnChildClickListener is called; taps before then are ignored.
     */
    private var childClick: ((ModeDeviceAdapter, View, Int) -> Unit)? = null

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val row: View = view.findViewById(R.id.P)
        val name: TextView = view.findViewById(R.id.security_mode_device_name)
        val tip: View = view.findViewById(R.id.a)
        val subs: LinearLayout = view.findViewById(R.id.security_mode_device_subs)
    }

    fun setNewData(list: List<SecurityModeListMultiBean<ModeSettingItemBean>>) {
        // This identity check matters when the caller passes the adapter's own list back: clearing
        // first would empty the source before addAll ran, leaving no rows. In that case only a
        // refresh is done.
        if (list !== data) {
            data.clear()
            data.addAll(list)
        }
        notifyDataSetChanged()
    }

    fun setOnChildClickListener(listener: (ModeDeviceAdapter, View, Int) -> Unit) {
        childClick = listener
    }

    /**
     * Falls back to the raw device id when the home data has no bean for it or the bean's name is
     * null.
     */
    private fun nameOf(item: ModeSettingItemBean): String =
        ThingHomeSdk.getDataInstance().getDeviceBean(item.devId)?.name ?: item.devId

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.security_mode_device_item, parent, false))

    override fun getItemCount(): Int = data.size

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = data[position].data ?: return
        holder.name.text = nameOf(item)
        holder.row.isSelected = item.isSelectState
        holder.tip.visibility = if (item.isAllowSelect) View.GONE else View.VISIBLE
        // adapterPosition is read at tap time rather than captured from position, so the index
        // stays right after rows move.
        holder.row.setOnClickListener { childClick?.invoke(this, it, holder.adapterPosition) }
        holder.tip.setOnClickListener { childClick?.invoke(this, it, holder.adapterPosition) }
        // Cleared on every bind because a recycled holder may still hold another device's sub
        // views.
        holder.subs.removeAllViews()
        item.subDevices.forEachIndexed { index, sub ->
            val subView = LayoutInflater.from(holder.itemView.context)
                .inflate(R.layout.security_mode_sub_device, holder.subs, false) as TextView
            subView.id = R.id.O
            // The index in subDevices tells the listener which sub-device was tapped. All sub
            // views share the id O and report the parent row's position.
            subView.tag = index
            subView.text = nameOf(sub)
            subView.isSelected = sub.isSelectState
            subView.setOnClickListener { childClick?.invoke(this, it, holder.adapterPosition) }
            holder.subs.addView(subView)
        }
    }
}

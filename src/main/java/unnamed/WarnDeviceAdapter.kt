/*
 * Binds WarnDeviceConfig rows to message_dnd_device_item views, each showing a name and a
 * checkbox. setData replaces the rows, and a row tap flips that config's isSelected. The choices
 * are therefore read back from the config objects themselves.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.calverex.smart.personal.message.core.bean.WarnDeviceConfig

/** A device's alarms, each with its check; a tap chooses or drops it. */
class WarnDeviceAdapter : RecyclerView.Adapter<WarnDeviceAdapter.Holder>() {
    private val data = ArrayList<WarnDeviceConfig>()

    /**
     * The adapter keeps the caller's objects but not the caller's list. Later changes to that list
     * do not show until setData runs again, and each call redraws every row.
     */
    fun setData(list: List<WarnDeviceConfig>) {
        data.clear()
        data.addAll(list)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = data.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(LayoutInflater.from(parent.context).inflate(com.example.smarthome.R.layout.message_dnd_device_item, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val config = data[position]
        holder.name.text = config.name
        holder.check.isChecked = config.isSelected
        // The tap writes into the shared config and sets the checkbox directly, without a notify.
        // The flag and the view stay in step even when the holder is later rebound.
        holder.itemView.setOnClickListener {
            config.isSelected = !config.isSelected
            holder.check.isChecked = config.isSelected
        }
    }

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val name: TextView = view.findViewById(com.example.smarthome.R.id.message_dnd_device_name)
        val check: CheckBox = view.findViewById(com.example.smarthome.R.id.message_dnd_device_check)
    }
}

package unnamed

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.calverex.security.arm.R
import com.calverex.security.arm.plugin.bean.IgnoreDeviceBean
import com.facebook.drawee.view.SimpleDraweeView

/** The bypass page's rows: each device's icon and name. */
class IgnoreDeviceListAdapter(private val data: ArrayList<IgnoreDeviceBean>) :
    RecyclerView.Adapter<IgnoreDeviceListAdapter.Holder>() {

    class Holder(parent: ViewGroup) : RecyclerView.ViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.security_ignore_device_item, parent, false)
    ) {
        val icon: SimpleDraweeView = itemView.findViewById(R.id.security_ignore_device_icon)
        val name: TextView = itemView.findViewById(R.id.security_ignore_device_name)
    }

    fun setNewData(list: List<IgnoreDeviceBean>) {
        data.clear()
        data.addAll(list)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder = Holder(parent)

    override fun getItemCount(): Int = data.size

    override fun onBindViewHolder(holder: Holder, position: Int) {
        holder.icon.setImageURI(data[position].iconUrl)
        holder.name.text = data[position].deviceName
    }
}

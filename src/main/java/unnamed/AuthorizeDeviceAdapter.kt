/*
 * Shows the covered devices' names in a RecyclerView, each row a TextView inflated from
 * privacy_authorize_device_item.
 */
package unnamed

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.calverex.smart.privacy.setting.business.AuthorizeDevice
import com.example.smarthome.R

/** The devices a parental authorization covers, one name a row. */
class AuthorizeDeviceAdapter : RecyclerView.Adapter<AuthorizeDeviceAdapter.Holder>() {

    private val devices = ArrayList<AuthorizeDevice>()

    class Holder(val name: TextView) : RecyclerView.ViewHolder(name)

    /**
     * The layout's root must be a TextView, as it is cast to one for the holder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.privacy_authorize_device_item, parent, false) as TextView)

    override fun onBindViewHolder(holder: Holder, position: Int) {
        holder.name.text = devices[position].name
    }

    override fun getItemCount() = devices.size

    /**
     * Replaces the whole list with a copy of the given one and redraws every row.
     */
    fun setDevices(list: List<AuthorizeDevice>) {
        devices.clear()
        devices.addAll(list)
        notifyDataSetChanged()
    }
}

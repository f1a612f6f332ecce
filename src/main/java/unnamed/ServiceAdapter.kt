/*
 * Binds each ThirdServiceInfo in data to one row showing its serviceName. A tap on the row calls
 * onClick with that item.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.calverex.security.armed.bean.ThirdServiceInfo
import com.example.smarthome.R

/** The security home's service tab rows: a service's name; a tap hands the service on. */
class ServiceAdapter(
    val data: MutableList<ThirdServiceInfo>,
    private val onClick: (ThirdServiceInfo) -> Unit,
) : RecyclerView.Adapter<ServiceAdapter.Holder>() {
    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val name: TextView = view.findViewById(R.id.armed_service_name)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.armed_item_service, parent, false))

    /**
     * The count reads data's current size, so changes to the public mutable list show only when
     * the adapter is told to redraw.
     */
    override fun getItemCount(): Int = data.size

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = data[position]
        holder.name.text = item.serviceName
        // The listener captures the item bound at this moment; when a recycled holder is bound
        // again, its listener is replaced.
        holder.itemView.setOnClickListener { onClick(item) }
    }
}

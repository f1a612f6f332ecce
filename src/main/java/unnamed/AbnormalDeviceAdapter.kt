/*
 * Lists abnormal devices under an optional header. When the list is empty and an empty view is
 * set, a single empty row replaces the devices. Positions are offset by the header: a header plus
 * three devices gives four items, and device index = position − 1. The header and empty rows reuse
 * the single views the caller supplied.
 */
package unnamed

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.calverex.security.arm.plugin.api.bean.AbnormalDeviceUIBean
import com.example.smarthome.R

/**
 * The abnormal devices list: an optional header row, then one row a device (its name, offline), or the
 * empty view when there is none. Item clicks give the position in [data].
 */
class AbnormalDeviceAdapter(private val context: Context, data: List<AbnormalDeviceUIBean>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var data: List<AbnormalDeviceUIBean> = data
        private set
    private var headerView: View? = null
    var emptyView: View? = null
        set(value) {
            field = value
            // A new empty view can change the item count, so the whole list is redrawn.
            notifyDataSetChanged()
        }
    private var onItemClick: ((AbnormalDeviceAdapter, View, Int) -> Unit)? = null

    fun setNewData(list: List<AbnormalDeviceUIBean>?) {
        // Null counts as no devices, so the empty view shows if one is set.
        data = list ?: emptyList()
        notifyDataSetChanged()
    }

    fun addHeaderView(view: View) {
        headerView = view
        notifyDataSetChanged()
    }

    fun setOnItemClickListener(listener: (AbnormalDeviceAdapter, View, Int) -> Unit) {
        onItemClick = listener
    }

    private val headerCount get() = if (headerView != null) 1 else 0
    private val showEmpty get() = data.isEmpty() && emptyView != null

    override fun getItemCount(): Int = headerCount + if (showEmpty) 1 else data.size

    override fun getItemViewType(position: Int): Int = when {
        position < headerCount -> TYPE_HEADER
        showEmpty -> TYPE_EMPTY
        else -> TYPE_DEVICE
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = when (viewType) {
            TYPE_HEADER -> headerView!!
            TYPE_EMPTY -> emptyView!!
            else -> LayoutInflater.from(context).inflate(R.layout.security_abnormal_item, parent, false)
        }
        (view.parent as? ViewGroup)?.removeView(view)
        return object : RecyclerView.ViewHolder(view) {}
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Header and empty rows carry their own content, so nothing is bound to them.
        if (getItemViewType(position) != TYPE_DEVICE) return
        val index = position - headerCount
        holder.itemView.findViewById<TextView>(R.id.security_abnormal_name).text = data[index].name
        holder.itemView.setOnClickListener { v ->
            val at = holder.bindingAdapterPosition - headerCount
            if (at >= 0) onItemClick?.invoke(this, v, at)
        }
    }

    private companion object {
        const val TYPE_HEADER = 1
        const val TYPE_EMPTY = 2
        const val TYPE_DEVICE = 3
    }
}

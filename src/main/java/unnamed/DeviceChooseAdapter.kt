/*
 * Shows a RecyclerView list of devices, each row with an icon and a name, and reports taps on a
 * row to the supplied ItemClickListener. Lists arrive through update, which hands them to an
 * AsyncListDiffer. The differ computes the changes off the main thread and dispatches them to this
 * adapter, so getItemCount and onBindViewHolder always read the differ's current list rather than
 * a separate copy.
 */
package unnamed

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.calverex.smart.device.management.adapter.ItemClickListener
import com.calverex.smart.home.adv.R
import com.calverex.smart.home.adv.api.bean.DeviceItemUIBean
import com.calverex.smart.widget.ThingSimpleDraweeView

class DeviceChooseAdapter(private val context: Context, private val clickListener: ItemClickListener) : RecyclerView.Adapter<DeviceChooseAdapter.DeviceViewHolder>() {
    /**
     * Created on first access. Items match by id and compare contents through DeviceItemDiff, so a
     * row with the same id but changed fields is rebound rather than removed and reinserted.
     */
    private val differ: AsyncListDiffer<DeviceItemUIBean> by lazy {
        AsyncListDiffer<DeviceItemUIBean>(this, object : DiffUtil.ItemCallback<DeviceItemUIBean>() {
            override fun areContentsTheSame(oldItem: DeviceItemUIBean, newItem: DeviceItemUIBean): Boolean {
                return DeviceItemDiff.areContentsSame(oldItem, newItem)
            }

            override fun areItemsTheSame(oldItem: DeviceItemUIBean, newItem: DeviceItemUIBean): Boolean {
                return oldItem.id == newItem.id
            }
        })
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DeviceViewHolder {
        val adapterContext = context
        val layoutInflater = LayoutInflater.from(adapterContext)
        return DeviceViewHolder(layoutInflater.inflate(R.layout.device_dashboard_choose_dev_item, parent, false), clickListener)
    }

    override fun onBindViewHolder(holder: DeviceViewHolder, position: Int) {
        holder.bind(differ.currentList.get(position))
    }

    override fun getItemCount(): Int {
        return differ.currentList.size
    }

    /**
     * The new list replaces the whole content, but the visible list changes only after the diff
     * finishes. Submitting the same list instance again is ignored by AsyncListDiffer.
     */
    fun update(list: List<DeviceItemUIBean>) {
        differ.submitList(list)
    }

    class DeviceViewHolder(view: View, private val clickListener: ItemClickListener) : RecyclerView.ViewHolder(view) {
        private val icon: ThingSimpleDraweeView = view.findViewById(R.id.imvIcon)
        private val nameView: TextView = view.findViewById(R.id.tvDevName)

        fun bind(data: DeviceItemUIBean) {
            val iconUrl = data.icon
            // A null or empty icon URL falls back to the bundled default device icon instead of
            // loading an empty URI.
            if (iconUrl != null && iconUrl.length > 0) {
                icon.setImageURI(data.icon)
            } else {
                icon.setActualImageResource(R.drawable.homepage_dev_default_icon)
            }
            nameView.setText(data.name)
            // The listener is set again on each bind, so a recycled holder reports the item it
            // currently shows. The second argument is always null.
            itemView.setOnClickListener(View.OnClickListener {
                clickListener.onItemClick(data, null)
            })
        }
    }
}

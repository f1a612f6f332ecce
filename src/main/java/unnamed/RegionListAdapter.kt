/*
 * Lists the account's service regions by alias, one row each, and ticks the row whose position
 * equals selected. setRegions and setSelected each redraw every row. A tap passes that row's
 * region to the listener given to setOnItemClick.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.calverex.smart.personal.change.service.area.bean.UserMultiRegionIndexBean
import com.example.smarthome.R

/** The service areas the account can be served from, one row each; the selected one (the current area) is ticked. */
class RegionListAdapter : RecyclerView.Adapter<RegionListAdapter.Holder>() {

    private var regions: List<UserMultiRegionIndexBean> = emptyList()
    /**
     * -1 matches no position, so no row is ticked until setSelected is called.
     */
    private var selected = -1
    private var onItemClick: ((UserMultiRegionIndexBean) -> Unit)? = null

    fun setOnItemClick(listener: (UserMultiRegionIndexBean) -> Unit) {
        onItemClick = listener
    }

    fun setSelected(index: Int) {
        selected = index
        notifyDataSetChanged()
    }

    fun setRegions(list: List<UserMultiRegionIndexBean>) {
        regions = list
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.service_area_item, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = regions[position]
        holder.name.text = item.regionAlias
        // INVISIBLE, unlike GONE, keeps the tick's space reserved in the row.
        holder.tick.visibility = if (position == selected) View.VISIBLE else View.INVISIBLE
        holder.itemView.setOnClickListener { onItemClick?.invoke(item) }
    }

    override fun getItemCount(): Int = regions.size

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val name: TextView = view.findViewById(R.id.service_area_item_name)
        val tick: View = view.findViewById(R.id.service_area_item_tick)
    }
}

/*
 * Shows switch beans as plain text rows, and a tap passes the row's bean to the callback; setData
 * replaces the whole list.
 */
package unnamed

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.calverex.smart.control.bean.MenuSwitchBean

/** A device's switches, one row each; a tap chooses the switch. */
class PanelSwitchAdapter(
    private val context: Context,
    private val onClick: (MenuSwitchBean) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val items = ArrayList<MenuSwitchBean>()

    fun setData(list: List<MenuSwitchBean>) {
        // The adapter holds its own list, so later changes to the caller's list do not change the
        // rows.
        items.clear()
        items.addAll(list)
        notifyDataSetChanged()
    }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The root of this platform row layout is a TextView, which onBindViewHolder casts to.
        val row = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, parent, false)
        return object : RecyclerView.ViewHolder(row) {}
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val bean = items[position]
        (holder.itemView as TextView).text = bean.title
        // Each bind sets a new listener, so a recycled row reports its current bean.
        holder.itemView.setOnClickListener { onClick(bean) }
    }
}

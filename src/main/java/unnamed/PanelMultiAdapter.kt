/*
 * Shows the switch rows of a multi-control group from items, followed by one add row while items
 * has fewer entries than the max passed to setData. Row actions do not change items: select,
 * delete and add only call the listeners the page sets. The list changes only when setData is
 * called again.
 */
package unnamed

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.calverex.smart.control.bean.GroupExprBean.GroupDetailBean
import com.example.smarthome.R

/**
 * The switches of a multi-control (the page's own switch first, which can't be taken out) and, while
 * the group has room, an "add" row at the end. A tap on a switch selects its device; a swipe or the
 * row's delete takes it out.
 */
class PanelMultiAdapter(private val context: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    val items = ArrayList<GroupDetailBean>()
    private var max = 0
    private var onDelete: ((Int, GroupDetailBean) -> Unit)? = null
    private var onSelect: ((GroupDetailBean) -> Unit)? = null
    private var onAdd: (() -> Unit)? = null

    fun setData(list: List<GroupDetailBean>?, maxBindValue: Int) {
        items.clear()
        list?.let { items.addAll(it) }
        max = maxBindValue
        notifyDataSetChanged()
    }

    fun setOnDeleteItemListener(l: (Int, GroupDetailBean) -> Unit) {
        onDelete = l
    }

    fun setOnSelectItemListener(l: (GroupDetailBean) -> Unit) {
        onSelect = l
    }

    fun setOnAddItemListener(l: () -> Unit) {
        onAdd = l
    }

    /**
     * Position 0 (the page's own switch) and the add row at items.size are never removable. For
     * example, with 3 items only positions 1 and 2 can be removed.
     */
    fun isRemovable(position: Int) = position in 1 until items.size

    fun delete(position: Int) {
        // A refused delete rebinds the row, which redraws it in place, for example after a swipe
        // on position 0.
        if (isRemovable(position)) onDelete?.invoke(position, items[position]) else notifyItemChanged(position)
    }

    /**
     * Example: max 4 with 3 items gives 4 rows, the add row last; 4 items also give 4 rows but no
     * add row. Before setData, max is 0, so no add row shows.
     */
    override fun getItemCount() = items.size + if (items.size < max) 1 else 0

    override fun getItemViewType(position: Int) = if (position < items.size) 0 else 1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layout = if (viewType == 0) R.layout.control_multi_link_item else R.layout.control_multi_link_add
        return object : RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(layout, parent, false)) {}
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val view = holder.itemView
        if (position >= items.size) {
            view.setOnClickListener { onAdd?.invoke() }
            return
        }
        val bean = items[position]
        view.findViewById<TextView>(R.id.multi_link_item_name).text = bean.devName
        view.findViewById<TextView>(R.id.multi_link_item_switch).text = if (bean.online) bean.dpName
        else context.getString(R.string.multi_link_offline, bean.dpName)
        view.findViewById<TextView>(R.id.multi_link_item_delete).apply {
            visibility = if (isRemovable(position)) android.view.View.VISIBLE else android.view.View.GONE
            // adapterPosition is read at click time instead of the bound position, because rows
            // can shift after binding.
            setOnClickListener { delete(holder.adapterPosition) }
        }
        // Select passes the bean captured when the row was bound.
        view.findViewById<android.view.View>(com.calverex.smart.control.R.id.m).setOnClickListener { onSelect?.invoke(bean) }
    }
}

package unnamed

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.calverex.smart.device.list.api.bean.ui.IHomeUIItem

/**
 * Card items shown through delegates, one view type per delegate: an item goes to the first
 * delegate that takes it; an item no delegate takes is not shown.
 */
abstract class GroupedItemsAdapter(private val context: Context) : ItemsAdapter() {

    private val delegates: List<HomeItemDelegate> by lazy { createItemDelegates(context).orEmpty() }

    abstract fun createItemDelegates(context: Context): List<HomeItemDelegate>?

    override fun setItems(items: List<IHomeUIItem>?) {
        val taken = items.orEmpty().filterIndexed { i, _ -> delegates.any { it.handles(items!!, i) } }
        super.setItems(taken)
    }

    override fun getItemViewType(position: Int): Int =
        delegates.indexOfFirst { it.handles(shown, position) }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        delegates[viewType].createViewHolder(parent)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        onBindViewHolder(holder, position, mutableListOf())
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
        delegates[holder.itemViewType].bindViewHolder(shown, position, holder, payloads)
    }
}

package unnamed

import androidx.recyclerview.widget.RecyclerView
import com.calverex.smart.dpc.provider.extension.ListDataContainer

/**
 * The items of an ItemAdapter, kept in a list; each change is told to the adapter.
 */
open class AdapterDataContainer<T>(
    private val adapter: RecyclerView.Adapter<*>
) : ListDataContainer<T> {

    private val items = ArrayList<T>()

    override val size: Int
        get() = items.size

    override fun get(position: Int): T? = items.getOrNull(position)

    override fun add(item: T) {
        items.add(item)
        adapter.notifyItemInserted(items.size - 1)
    }

    override fun clear() {
        val count = items.size
        items.clear()
        adapter.notifyItemRangeRemoved(0, count)
    }

    override fun setList(list: List<T>) {
        items.clear()
        items.addAll(list)
        adapter.notifyDataSetChanged()
    }
}

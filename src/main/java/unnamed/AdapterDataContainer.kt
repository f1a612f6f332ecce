package unnamed

import androidx.recyclerview.widget.RecyclerView
import com.calverex.smart.dpc.provider.extension.DataContainer

/**
 * The items of an ItemAdapter, kept in a list; each change is told to the adapter.
 */
open class AdapterDataContainer<T>(
    private val adapter: RecyclerView.Adapter<*>
) : DataContainer<T> {

    private val items = ArrayList<T>()

    override fun size(): Int = items.size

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
}

/*
 * In-memory list container that tells the given adapter about each change. Add reports a single
 * insertion at the new last index, for example index 2 after the third add. Clear reports a full
 * data-set change.
 */
package unnamed

import com.calverex.smart.dpc.provider.extension.ListDataContainer

class ObservableListContainer<T>(private val adapter: ItemAdapter<T>) : ListDataContainer<T> {
    private val items = mutableListOf<T>()
    override fun add(data: T) {
        items.add(data)
        adapter.notifyItemInserted(items.size - 1)
    }

    override fun clear() {
        items.clear()
        adapter.notifyDataSetChanged()
    }

    override fun get(position: Int): T? {
        // Out-of-range positions, including negative ones, return null instead of throwing.
        return if (position in 0..<items.size) {
            items[position]
        } else null
    }

    override fun size(): Int {
        return items.size
    }
}

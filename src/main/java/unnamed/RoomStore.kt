package unnamed

import androidx.recyclerview.widget.RecyclerView
import com.calverex.smart.device.list.OnDataChangedListener

/**
 * The rooms of the pager: a new list redraws the adapter's pages and is told to the listener.
 */
class RoomStore<T>(
    private val adapter: RecyclerView.Adapter<*>,
    private val listener: OnDataChangedListener<T>
) {
    var items: List<T> = ArrayList()
        set(value) {
            field = value
            adapter.notifyDataSetChanged()
            listener.onDataChanged(value)
        }

    val size: Int get() = items.size

    /** The item at position, or null outside the list. */
    fun getItem(position: Int): T? = items.getOrNull(position)
}

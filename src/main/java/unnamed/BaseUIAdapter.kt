package unnamed

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.calverex.smart.uispec.list.bean.IUIItemBean
import com.calverex.smart.uispec.list.delegate.BaseUIDelegate

/**
 * A list of rows of several kinds: each row is shown by the first delegate that supports its item.
 * Items changed in place and handed in again are shown again, so each new list rebinds every row.
 */
open class BaseUIAdapter<T : IUIItemBean>(protected val diffCallback: DiffUtil.ItemCallback<T>) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /** The delegates in the order they were added; a row's view type is its delegate's index. */
    class DelegatesManager {
        val delegates = ArrayList<BaseUIDelegate<*, *>>()

        fun addDelegate(delegate: BaseUIDelegate<*, *>) {
            delegates.add(delegate)
        }

        fun viewTypeOf(item: IUIItemBean): Int {
            val index = delegates.indexOfFirst { it.isSupported(item) }
            check(index >= 0) { "no delegate for ${item.javaClass.name}" }
            return index
        }
    }

    protected val delegatesManager = DelegatesManager()
    private val items = ArrayList<T>()

    fun bind(recyclerView: RecyclerView, delegates: List<BaseUIDelegate<*, *>>, layoutManager: RecyclerView.LayoutManager = LinearLayoutManager(recyclerView.context)) {
        delegates.forEach { delegatesManager.addDelegate(it) }
        recyclerView.layoutManager = layoutManager
        recyclerView.adapter = this
    }

    fun submitItems(list: List<T>?) {
        items.clear()
        if (list != null) items.addAll(list)
        notifyDataSetChanged()
    }

    fun getItems(): List<T> = items

    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int = delegatesManager.viewTypeOf(items[position])

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        delegatesManager.delegates[viewType].onCreateViewHolder(parent)

    @Suppress("UNCHECKED_CAST")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val delegate = delegatesManager.delegates[getItemViewType(position)] as BaseUIDelegate<T, RecyclerView.ViewHolder>
        delegate.onBindViewHolder(holder, items[position])
    }
}

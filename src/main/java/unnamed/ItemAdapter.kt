/*
 * A generic RecyclerView adapter that takes its rows from a DataContainer and leaves all per-row
 * view work to an UpdateDelegate. The container is created lazily through an overridable factory,
 * so item counts, binding and outside callers share one instance. Each new row view comes from the
 * ViewProvider and is wrapped in a holder that lets the delegate set it up once and fill it on
 * every bind.
 */
package unnamed

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.calverex.smart.dpc.provider.extension.DataContainer
import com.calverex.smart.dpc.provider.extension.UpdateDelegate
import com.calverex.smart.dpc.provider.extension.ViewProvider

open class ItemAdapter<T>(
    private val context: Context,
    private val viewProvider: ViewProvider,
    private val delegate: UpdateDelegate<T>
) : RecyclerView.Adapter<ItemAdapter.ItemViewHolder<T>>() {

    /**
     * Lazy so that createDataContainer, which subclasses may override and which receives this
     * adapter, runs only on first use and not during construction.
     */
    private val dataContainerLazy = lazy { createDataContainer() }

    override fun getItemCount(): Int = dataContainer.size()
    val dataContainer: DataContainer<T>
        get() = dataContainerLazy.value
    protected open fun createDataContainer(): DataContainer<T> = AdapterDataContainer(this)

    override fun onBindViewHolder(holder: ItemViewHolder<T>, position: Int) {
        // A null item at this position leaves the holder untouched, so its view keeps whatever it
        // showed last.
        dataContainer.get(position)?.run {
            holder.bind(position, this)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder<T> {
        val itemView = viewProvider.provideItemView(parent)
        return ItemViewHolder(itemView, delegate)
    }

    /**
     * A row: the delegate sets the view up once, then fills it for each item bound. (Nested, as
     * unnamed.ItemViewHolder is another part's class.)
     */
    class ItemViewHolder<T>(
        itemView: View,
        private val delegate: UpdateDelegate<T>
    ) : RecyclerView.ViewHolder(itemView) {

        init {
            delegate.viewInflated(itemView)
        }

        fun bind(position: Int, data: T) {
            delegate.bindView(position, itemView, data)
        }
    }
}

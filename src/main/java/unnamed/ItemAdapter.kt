package unnamed

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.calverex.smart.dpc.provider.extension.DataContainer
import com.calverex.smart.dpc.provider.extension.UpdateDelegate
import com.calverex.smart.dpc.provider.extension.ViewProvider

open class ItemAdapter<T>(
    private val context: Context,
    private val viewProvider: ViewProvider,
    private val delegate: UpdateDelegate<T>
) : RecyclerView.Adapter<ItemViewHolder<T>>() {

    /**
     * Created lazily, so the open createDataContainer() is not called during construction and an
     * override can use subclass state.
     */
    private val dataContainerLazy = lazy { createDataContainer() }

    override fun getItemCount(): Int = getDataContainer().size()
    fun getDataContainer(): DataContainer<T> = dataContainerLazy.value
    protected open fun createDataContainer(): DataContainer<T> = AdapterDataContainer(this)

    override fun onBindViewHolder(holder: ItemViewHolder<T>, position: Int) {
        // If the container has no item at this position, the holder is left unbound.
        getDataContainer().get(position)?.run {
            holder.bind(position, this)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder<T> {
        // Every view type uses the same provided item view.
        val itemView = viewProvider.provideItemView(parent)
        return ItemViewHolder(itemView, delegate)
    }
}

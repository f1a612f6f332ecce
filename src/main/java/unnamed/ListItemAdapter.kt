package unnamed

import android.content.Context
import com.calverex.smart.dpc.provider.extension.DataContainer
import com.calverex.smart.dpc.provider.extension.UpdateDelegate
import com.calverex.smart.dpc.provider.extension.ViewProvider

/**
 * An ItemAdapter whose container is a ListDataContainer (SimpleListProvider casts it so).
 */
class ListItemAdapter<T>(
    context: Context,
    viewProvider: ViewProvider,
    delegate: UpdateDelegate<T>
) : ItemAdapter<T>(context, viewProvider, delegate) {

    override fun createDataContainer(): DataContainer<T> = ObservableListContainer(this)
}

/*
 * RecyclerView-style adapter for IUIItemBean lists that compares items with UIItemDiffCallback.
 */
package unnamed

import com.calverex.smart.uispec.list.bean.IUIItemBean
import com.calverex.smart.uispec.list.delegate.BaseUIDelegate

class UIDelegateAdapter : BaseUIAdapter<IUIItemBean>(UIItemDiffCallback()) {

    fun addDelegates(delegates: List<BaseUIDelegate<*, *>>) {
        val iterator: Iterator<BaseUIDelegate<*, *>> = delegates.iterator()
        while (iterator.hasNext()) {
            // Delegates are registered in list order.
            delegatesManager.addDelegate(iterator.next())
        }
    }
}

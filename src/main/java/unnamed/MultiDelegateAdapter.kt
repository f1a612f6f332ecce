package unnamed

import androidx.recyclerview.widget.RecyclerView
import com.calverex.smart.uispec.list.bean.IUIItemBean
import com.calverex.smart.uispec.list.delegate.BaseUIDelegate

/** A delegate list set up on a RecyclerView and filled with a page's items. */
class MultiDelegateAdapter : BaseUIAdapter<IUIItemBean>(UIItemDiffCallback()) {

    fun setupRecyclerView(recyclerView: RecyclerView, delegates: List<BaseUIDelegate<*, *>>, layoutManager: RecyclerView.LayoutManager) {
        bind(recyclerView, delegates, layoutManager)
    }

    fun setData(list: List<IUIItemBean>?) {
        submitItems(list)
    }
}

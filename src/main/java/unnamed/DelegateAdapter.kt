package unnamed

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.calverex.smart.uispec.list.bean.IUIItemBean
import com.calverex.smart.uispec.list.delegate.BaseUIDelegate

/**
 * A list made of delegates: each row is shown by the first delegate that supports its bean (the
 * row's view type is that delegate's index).
 */
class DelegateAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val delegates = ArrayList<BaseUIDelegate<IUIItemBean, RecyclerView.ViewHolder>>()
    private val items = ArrayList<IUIItemBean>()

    /** Sets the layout manager and this adapter on the list, with the delegates that make its rows. */
    @Suppress("UNCHECKED_CAST")
    fun bind(recyclerView: RecyclerView?, uiDelegates: List<*>?, layoutManager: RecyclerView.LayoutManager?) {
        delegates.clear()
        uiDelegates?.forEach { delegates.add(it as BaseUIDelegate<IUIItemBean, RecyclerView.ViewHolder>) }
        if (recyclerView == null) return
        if (layoutManager != null) recyclerView.layoutManager = layoutManager
        recyclerView.adapter = this
    }

    fun setup(recyclerView: RecyclerView?, uiDelegates: List<*>, layoutManager: RecyclerView.LayoutManager?) =
        bind(recyclerView, uiDelegates, layoutManager)

    fun setUp(recyclerView: RecyclerView?, uiDelegates: List<*>?, layoutManager: RecyclerView.LayoutManager?) =
        bind(recyclerView, uiDelegates, layoutManager)

    /** Shows these rows in place of the ones before. */
    fun setData(data: List<IUIItemBean>?) {
        items.clear()
        if (data != null) items.addAll(data)
        notifyDataSetChanged()
    }

    fun submitItems(data: List<IUIItemBean>?) = setData(data)

    fun setItems(data: List<IUIItemBean>?) = setData(data)

    fun getData(): List<IUIItemBean> = items

    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int {
        val bean = items[position]
        val index = delegates.indexOfFirst { it.isSupported(bean) }
        check(index >= 0) { "no delegate shows ${bean.javaClass.name}" }
        return index
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        delegates[viewType].onCreateViewHolder(parent)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        delegates[holder.itemViewType].onBindViewHolder(holder, items[position])
    }
}

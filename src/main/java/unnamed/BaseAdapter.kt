package unnamed

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * A home card's adapter: the holders come from createCardHolder, and each position binds the item
 * of the list last set.
 */
abstract class BaseAdapter<T>(protected val context: Context) : RecyclerView.Adapter<BaseCardHolder<T>>() {

    private val dataList = ArrayList<T>()

    fun getDataList(): List<T> = dataList

    fun setData(list: List<T>) {
        dataList.clear()
        dataList.addAll(list)
    }

    abstract fun createCardHolder(context: Context, parent: ViewGroup, viewType: Int): BaseCardHolder<T>

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseCardHolder<T> =
        createCardHolder(context, parent, viewType)

    override fun onBindViewHolder(holder: BaseCardHolder<T>, position: Int) {
        holder.bind(position, dataList[position])
    }

    override fun getItemCount(): Int = dataList.size
}

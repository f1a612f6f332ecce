/*
 * Base view holder that stores each bound item in the row view's tag, so the click listener
 * returns that same item when the row is tapped.
 */
package unnamed

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.calverex.smart.uispec.list.operate.OnItemClickListener

public abstract class BaseItemViewHolder<T : BaseCellItem>(itemView: View?) :
    RecyclerView.ViewHolder(itemView!!) {

    open fun bindData(dataBean: T) {
        itemView.tag = dataBean
    }

    @Suppress("UNCHECKED_CAST")
    fun setItemClickListener(itemClickListener: OnItemClickListener<T>) {
        itemView.setOnClickListener {
            itemClickListener.onItemClick(itemView.tag as T)
        }
    }

}

/*
 * A base adapter whose rows are a list held here, while subclasses create and bind the holders.
 */
package unnamed

import androidx.recyclerview.widget.RecyclerView
import com.calverex.smart.device.list.api.bean.ui.IHomeUIItem

/** A list adapter over the home's card items. */
abstract class ItemsAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    protected var shown: List<IHomeUIItem> = emptyList()

    open fun setItems(items: List<IHomeUIItem>?) {
        // toList takes a snapshot, so later changes to the caller's list show only after another
        // setItems. A null list gives zero rows. notifyDataSetChanged then redraws every row.
        shown = items?.toList() ?: emptyList()
        notifyDataSetChanged()
    }

    fun getItems(): List<IHomeUIItem> = shown

    override fun getItemCount(): Int = shown.size
}

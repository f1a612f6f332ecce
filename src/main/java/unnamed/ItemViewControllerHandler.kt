/*
 * Maps each view type to the controller that handles it, so an adapter can look up one controller
 * per row kind.
 */
package unnamed

import androidx.recyclerview.widget.RecyclerView
import com.calverex.smart.space.api.controller.IItemViewController
import com.calverex.smart.space.api.model.ISpaceLayoutUIModel

/** The space cards' item-view controllers, one per view type. */
class ItemViewControllerHandler {
    val items = HashMap<Int, IItemViewController<RecyclerView.ViewHolder, ISpaceLayoutUIModel<*>>>()

    @Suppress("UNCHECKED_CAST")
    fun register(viewType: Int, controller: IItemViewController<out RecyclerView.ViewHolder, out ISpaceLayoutUIModel<*>>) {
        // The unchecked cast lets controllers of narrower holder and model types share one map. A
        // second register under the same view type replaces the earlier controller.
        items[viewType] = controller as IItemViewController<RecyclerView.ViewHolder, ISpaceLayoutUIModel<*>>
    }

    /**
     * Returns null for a view type never registered, or for any type after release.
     */
    fun find(viewType: Int): IItemViewController<RecyclerView.ViewHolder, ISpaceLayoutUIModel<*>>? = items[viewType]

    fun release() {
        items.clear()
    }
}

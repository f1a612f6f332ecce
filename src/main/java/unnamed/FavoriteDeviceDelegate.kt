/*
 * Adapts ActionCellItem entries to a list UI. The base delegate gets the item_action_cell layout
 * and one MenuItemViewHolder per inflated view, and the support check lets only ActionCellItem
 * beans reach bindData. A listener stored by setOnItemClickListener is handed to a holder whenever
 * the shared operator runs for that holder.
 */
package unnamed

import android.content.Context
import android.view.View
import com.calverex.smart.family.main.view.R
import com.calverex.smart.uispec.list.bean.IUIItemBean
import com.calverex.smart.uispec.list.delegate.BaseUIDelegate
import com.calverex.smart.uispec.list.operate.IOperator
import com.calverex.smart.uispec.list.operate.OnItemClickListener

class FavoriteDeviceDelegate(context: Context) : BaseUIDelegate<ActionCellItem?, MenuItemViewHolder?>(context) {
    private var itemClickListener: OnItemClickListener<ActionCellItem>? = null
    /**
     * One operator instance is built once and returned by every createOperator call; it forwards
     * the holder it receives to dispatchItemClick.
     */
    private val clickOperator: IOperator<*> = IOperator<MenuItemViewHolder?> { viewHolder ->
        this@FavoriteDeviceDelegate.dispatchItemClick(viewHolder)
    }

    override fun createOperator(): IOperator<*> {
        return this.clickOperator
    }

    override fun getLayoutId(): Int {
        return R.layout.item_action_cell
    }

    override fun isSupported(vm: IUIItemBean?): Boolean {
        return vm is ActionCellItem
    }

    override fun createViewHolder(view: View): MenuItemViewHolder {
        return MenuItemViewHolder(view)
    }

    fun setOnItemClickListener(listener: OnItemClickListener<ActionCellItem>) {
        this.itemClickListener = listener
    }

    override fun bindData(holder: MenuItemViewHolder?, dataBean: ActionCellItem?) {
        if (dataBean != null && holder != null) {
            holder.bindData(dataBean)
        }
    }

    /**
     * Does nothing while no listener is registered or the holder is null; otherwise the holder
     * receives the stored listener.
     */
    private fun dispatchItemClick(holder: MenuItemViewHolder?) {
        val listener = this.itemClickListener
        if (listener != null && holder != null) {
            holder.setItemClickListener(listener)
        }
    }
}

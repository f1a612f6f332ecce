/*
 * Draws ListItemWithSubtitle items as the auto scan's failure row. The holder fills the text, and
 * the operator wires the holder's help and retry taps to the action given through
 * setFailureAction. The action is read when the operator runs on a holder, so a holder whose
 * operator ran while no action was set gets no tap listeners.
 */
package unnamed

import android.content.Context
import android.view.View
import com.calverex.smart.activator.home.entrance.autoscan.items.OnAutoScanFailureItemAction
import com.calverex.smart.uispec.list.bean.IUIItemBean
import com.calverex.smart.uispec.list.delegate.BaseUIDelegate
import com.calverex.smart.uispec.list.operate.IOperator
import com.example.smarthome.R

/** The auto scan's "no device found" row with a hint line (the per-device add mode's). */
class AutoScanFailureItemView(context: Context) : BaseUIDelegate<ListItemWithSubtitle, AutoScanFailureViewHolder>(context) {
    private var action: OnAutoScanFailureItemAction? = null

    fun setFailureAction(action: OnAutoScanFailureItemAction) {
        this.action = action
    }

    /**
     * If no action is set yet, the holder is left without listeners rather than given an empty
     * one.
     */
    override fun createOperator(): IOperator<*> = IOperator<AutoScanFailureViewHolder> { holder ->
        action?.let { holder.setFailureItemAction(it) }
    }

    override fun getLayoutId(): Int = R.layout.auto_scan_failure_item

    override fun isSupported(bean: IUIItemBean?): Boolean = bean is ListItemWithSubtitle

    override fun createViewHolder(view: View): AutoScanFailureViewHolder = AutoScanFailureViewHolder(view)

    override fun bindData(holder: AutoScanFailureViewHolder?, bean: ListItemWithSubtitle?) {
        // A null holder or null bean leaves the row as it was.
        if (holder != null && bean != null) holder.bind(bean)
    }
}

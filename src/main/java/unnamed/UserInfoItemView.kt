/*
 * Adapts guest rows (ListItemGuest) to the list framework: isSupported claims them,
 * createViewHolder wraps the auto_scan_info_item layout in a PromotionViewHolder, bindData fills
 * it from the bean, and the operator wires the holder's click to whatever action setAction stored.
 */
package unnamed

import android.content.Context
import android.view.View
import com.calverex.smart.uispec.list.bean.IUIItemBean
import com.calverex.smart.uispec.list.delegate.BaseUIDelegate
import com.calverex.smart.uispec.list.operate.IOperator
import com.example.smarthome.R

/** The add-device home's guest row; a tap on its highlighted words runs its action (completing the account). */
class UserInfoItemView(context: Context) : BaseUIDelegate<ListItemGuest, PromotionViewHolder>(context) {
    private var action: (() -> Unit)? = null

    fun setAction(action: () -> Unit) {
        this.action = action
    }

    /**
     * The click listener reads action only when a click happens, so setAction may come after the
     * rows are bound; with no action set a click does nothing.
     */
    override fun createOperator(): IOperator<*> = IOperator<PromotionViewHolder> { holder ->
        holder.setClickListener { action?.invoke() }
    }

    override fun getLayoutId(): Int = R.layout.auto_scan_info_item

    override fun isSupported(bean: IUIItemBean?): Boolean = bean is ListItemGuest

    override fun createViewHolder(view: View): PromotionViewHolder = PromotionViewHolder(view)

    override fun bindData(holder: PromotionViewHolder?, bean: ListItemGuest?) {
        if (holder != null && bean != null) holder.bind(bean)
    }
}

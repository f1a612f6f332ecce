/*
 * A list delegate that claims only DividerItemBean rows, inflates the divider layout for them and
 * passes each bean to the view holder to draw.
 */
package unnamed

import android.content.Context
import android.view.View
import com.calverex.smart.uispec.list.bean.IUIItemBean
import com.calverex.smart.uispec.list.delegate.BaseUIDelegate
import com.calverex.smart.uispec.list.operate.IOperator
import com.example.smarthome.R

/** Shows a DividerItemBean: a gap of its height (dp) in its background colour. */
class ItemBackgroundDelegate(context: Context) : BaseUIDelegate<DividerItemBean, UIViewHolder>(context) {

    override fun createOperator(): IOperator<*>? = null

    override fun getLayoutId(): Int = R.layout.family_pms_divider_item

    /**
     * A null bean, or a bean of any other type, is not claimed.
     */
    override fun isSupported(bean: IUIItemBean?): Boolean = bean is DividerItemBean

    override fun createViewHolder(view: View): UIViewHolder = UIViewHolder(view)

    override fun bindData(holder: UIViewHolder, bean: DividerItemBean) {
        holder.setDivider(context, bean)
    }
}

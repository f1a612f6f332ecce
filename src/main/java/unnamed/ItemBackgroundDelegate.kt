package unnamed

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.calverex.smart.uispec.list.bean.IUIItemBean
import com.calverex.smart.uispec.list.delegate.BaseUIDelegate
import com.calverex.smart.uispec.list.operate.IOperator
import com.example.smarthome.R

/** Shows a DividerItemBean: a gap of its height (dp) in its background colour. */
class ItemBackgroundDelegate(context: Context) : BaseUIDelegate<DividerItemBean, ItemBackgroundDelegate.Holder>(context) {

    class Holder(view: View) : RecyclerView.ViewHolder(view)

    override fun createOperator(): IOperator<*>? = null

    override fun getLayoutId(): Int = R.layout.family_pms_divider_item

    override fun isSupported(bean: IUIItemBean?): Boolean = bean is DividerItemBean

    override fun createViewHolder(view: View): Holder = Holder(view)

    override fun bindData(holder: Holder, bean: DividerItemBean) {
        val params = holder.itemView.layoutParams
        params.height = (bean.height * context.resources.displayMetrics.density).toInt()
        holder.itemView.layoutParams = params
        if (bean.backgroundColorRes != 0) {
            holder.itemView.setBackgroundColor(context.resources.getColor(bean.backgroundColorRes, null))
        }
    }
}

/*
 * Plugs FamilyItemBean rows into a BaseUIDelegate list. isSupported selects the beans this
 * delegate handles, createViewHolder wraps views built from getLayoutId's layout, and bindData
 * passes each bean to the holder's bind.
 */
package unnamed

import android.content.Context
import android.view.View
import com.calverex.smart.family.main.view.R
import com.calverex.smart.uispec.list.bean.IUIItemBean
import com.calverex.smart.uispec.list.delegate.BaseUIDelegate
import com.calverex.smart.uispec.list.operate.IOperator

class FamilyItemUIDelegate(context: Context) :
    BaseUIDelegate<FamilyItemBean, FamilyItemViewHolder>(context) {


    /**
     * No operator is supplied for these rows.
     */
    override fun createOperator(): IOperator<*>? {
        return null
    }

    override fun getLayoutId(): Int =
        R.layout.z

    override fun isSupported(bean: IUIItemBean?): Boolean {
        return bean is FamilyItemBean
    }

    override fun createViewHolder(view: View): FamilyItemViewHolder {
        return FamilyItemViewHolder(view)
    }

    override fun bindData(
        viewHolder: FamilyItemViewHolder?,
        dataBean: FamilyItemBean?
    ) {
        // If either argument is null, binding is skipped and the holder keeps whatever it showed
        // before.
        if (dataBean == null || viewHolder == null) return
        viewHolder.bind(dataBean)
    }

}

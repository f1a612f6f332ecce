/*
 * Binds ExtraInfoBean items in a UI-spec list to AutoScanFailureViewHolder rows and passes a
 * failure-item action to the holders. The list framework picks this delegate through isSupported,
 * builds and fills rows through createViewHolder and bindData, and applies the operator from
 * createOperator to a holder so it receives the listener. The operator only has a listener to pass
 * once setFailureAction has been called.
 */
package unnamed

import android.content.Context
import android.view.View
import com.calverex.smart.activator.home.entrance.R
import com.calverex.smart.activator.home.entrance.autoscan.items.OnAutoScanFailureItemAction
import com.calverex.smart.uispec.list.bean.IUIItemBean
import com.calverex.smart.uispec.list.delegate.BaseUIDelegate
import com.calverex.smart.uispec.list.operate.IOperator

class AutoScanFailureDelegate (context: Context) : BaseUIDelegate<ExtraInfoBean, AutoScanFailureViewHolder>(
    context
) {
    private var autoScanFailureItemAction: OnAutoScanFailureItemAction? = null

    /**
     * 提供操作 holder 的接口
     */
    private val operator: IOperator<AutoScanFailureViewHolder> = IOperator {
        // Does nothing while no listener has been set, so the holder is left without an action.
        autoScanFailureItemAction?.let { action ->
            it.setFailureItemAction(action)
        }
    }

    override fun createOperator(): IOperator<*> {
        return operator
    }

    override fun getLayoutId(): Int {
        return R.layout.e
    }

    override fun isSupported(bean: IUIItemBean?): Boolean {
        return bean is ExtraInfoBean
    }

    override fun createViewHolder(view: View?): AutoScanFailureViewHolder {
        // The view is asserted non-null, so a null view throws here.
        return AutoScanFailureViewHolder(view!!)
    }

    fun setFailureAction(listener: OnAutoScanFailureItemAction) {
        autoScanFailureItemAction = listener
    }

    override fun bindData(viewHolder: AutoScanFailureViewHolder?, dataBean: ExtraInfoBean?) {
        // A null bean or holder leaves the row unbound.
        if (dataBean != null && viewHolder != null) {
            // 以 ViewHolder 为单位进行绑定
            viewHolder.bind(dataBean)
        }
    }


}

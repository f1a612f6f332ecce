/*
 * List delegate for switch cells: it accepts only SwitchCellItemBean items, creates
 * SwitchItemViewHolder rows for its layout, binds beans to them, and through its operator gives
 * each holder the stored checked-change listener. The operator reads the listener at the moment it
 * runs, so one set afterwards is not attached until the operator runs again.
 */
package unnamed

import android.content.Context
import android.view.View
import android.widget.CompoundButton
import com.calverex.smart.family.main.view.R
import com.calverex.smart.uispec.list.bean.IUIItemBean
import com.calverex.smart.uispec.list.delegate.BaseUIDelegate
import com.calverex.smart.uispec.list.operate.IOperator

class SwitchCellItemDelegate(context: Context) : BaseUIDelegate<SwitchCellItemBean, SwitchItemViewHolder>(context) {
    private val operator = IOperator<SwitchItemViewHolder> {
       bindCheckedChangeListener(this, it)
    }


    private var checkedChangeListener: CompoundButton.OnCheckedChangeListener? = null

    private fun bindCheckedChangeListener(delegate: SwitchCellItemDelegate, viewHolder: SwitchItemViewHolder?) {
        val listener = delegate.checkedChangeListener
        val holder = viewHolder

        // With no listener stored or no holder passed, nothing is attached.
        if (listener != null && holder != null) {
            holder.setCheckedChangeListener(listener)
        }

    }

    override fun createOperator(): IOperator<*> {
        return operator
    }

    override fun isSupported(bean: IUIItemBean?): Boolean {
        return bean is SwitchCellItemBean
    }

    fun setCheckedChangeListener(listener: CompoundButton.OnCheckedChangeListener?) {
        this.checkedChangeListener = listener
    }

    override fun bindData(holder: SwitchItemViewHolder?, dataBean: SwitchCellItemBean?) {
        // A null bean leaves the holder as it was.
        dataBean?.let {
            holder?.bind(it)
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.w
    }

    override fun createViewHolder(view: View): SwitchItemViewHolder {
        return SwitchItemViewHolder(view)
    }
}

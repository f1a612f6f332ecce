/*
 * Renders SwitchMultiTextBean rows with the item_switch_multi_text layout. The base delegate takes
 * the operator from createOperator and applies it to view holders; that operator attaches one
 * shared checked-change listener to each holder. When a switch flips, the listener reads the bean
 * from the button's tag, records the new state and the button on it, then notifies the listener
 * registered through setOnSwitchMultiListener.
 */
package unnamed

import android.content.Context
import android.view.View
import android.widget.CompoundButton

import com.calverex.smart.personal.setting.dark.plug.OnSwitchMultiListener
import com.calverex.smart.personal.setting.plug.R
import com.calverex.smart.uispec.list.bean.IUIItemBean
import com.calverex.smart.uispec.list.delegate.BaseUIDelegate
import com.calverex.smart.uispec.list.operate.IOperator

class SwitchMultiDelegate(context: Context) : BaseUIDelegate<SwitchMultiTextBean, SwitchMultiViewHolder>(context) {
    private var switchListener: OnSwitchMultiListener? = null
    /**
     * A single instance is shared by all rows, so it finds its row only through the button's tag.
     * That tag must be the row's SwitchMultiTextBean, because it is cast directly.
     */
    private val onCheckedChangeListener =
        CompoundButton.OnCheckedChangeListener { buttonView, isChecked ->   // 设置新的选中状态
            val `object` = buttonView.tag
            val switchItemBean: SwitchMultiTextBean = `object` as SwitchMultiTextBean
            switchItemBean.setChecked(isChecked)
            switchItemBean.setSwitchButton(buttonView)
            // With no listener registered, the new state is still recorded on the bean.
            if (null != switchListener) {
                switchListener!!.onSwitchMultiChanged(switchItemBean)
            }
        }
    /**
     * Created once and returned on every createOperator call.
     */
    private val operator: IOperator<*> = IOperator<SwitchMultiViewHolder> { viewHolder ->
        bindCheckedListener(viewHolder)
    }

    /**
     * 绑定checkbox 选中事件监听器
     * @param viewHolder
     */
    private fun bindCheckedListener(viewHolder: SwitchMultiViewHolder?) {
        viewHolder?.setOnCheckedChangeListener(onCheckedChangeListener)
    }
    override fun createOperator(): IOperator<*> {
        return operator
    }

    override fun getLayoutId(): Int {
        return R.layout.item_switch_multi_text
    }

    override fun isSupported(dataBean: IUIItemBean?): Boolean {
        return dataBean is SwitchMultiTextBean
    }

    override fun createViewHolder(view: View): SwitchMultiViewHolder {
        return SwitchMultiViewHolder(view)
    }

    override fun bindData(viewHolder: SwitchMultiViewHolder?, dataBean: SwitchMultiTextBean?) {
        // dataBean must not be null here, because it is forced with !!.
        viewHolder?.bind(dataBean!!)
    }

    fun setOnSwitchMultiListener(listener: OnSwitchMultiListener?) {
        switchListener = listener
    }
}

package unnamed

import android.content.Context
import android.view.View
import com.calverex.smart.personal.setting.dark.plug.OnCheckBoxChangedListener
import com.calverex.smart.uispec.list.bean.IUIItemBean
import com.calverex.smart.uispec.list.delegate.BaseUIDelegate
import com.calverex.smart.uispec.list.operate.IOperator
import com.calverex.smart.uispecs.component.CheckBoxWithAnim
import com.example.smarthome.R

/**
 * Shows a CheckableItem: its title and a check box. A tap on the row or the box checks it (a checked box stays
 * checked); the item takes the new state before the listener hears of it.
 */
class CheckableDelegate(context: Context) : BaseUIDelegate<CheckableItem, CheckableViewHolder>(context) {
    private var listener: OnCheckBoxChangedListener? = null

    private val checkedListener = CheckBoxWithAnim.OnCheckedChangeListener { box, isChecked ->
        val item = box.tag as? CheckableItem ?: return@OnCheckedChangeListener
        item.isChecked = isChecked
        listener?.onCheckBoxChanged(item)
    }

    override fun createOperator(): IOperator<*> = IOperator<CheckableViewHolder> { holder ->
        holder.setCheckedListener(checkedListener)
        val box = holder.itemView.findViewById<CheckBoxWithAnim>(R.id.personal_check_box)
        holder.itemView.setOnClickListener { if (!box.isChecked) box.isChecked = true }
    }

    override fun getLayoutId(): Int = R.layout.personal_checkable_item

    override fun isSupported(bean: IUIItemBean?): Boolean = bean is CheckableItem

    override fun createViewHolder(view: View): CheckableViewHolder = CheckableViewHolder(view)

    override fun bindData(holder: CheckableViewHolder, bean: CheckableItem) {
        holder.bind(bean)
    }

    fun setOnCheckBoxChangedListener(listener: OnCheckBoxChangedListener?) {
        this.listener = listener
    }
}

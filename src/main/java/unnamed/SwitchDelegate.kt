/*
 * Binds switch rows into a list that share the menu row layout: bindData fills the title, hides
 * that layout's subtitle and arrow, and sets the switch to the bean's state with no listener
 * attached, so binding reports nothing. It then attaches a fresh listener that builds a new
 * SwitchItemBean for each flip. The callback field is read at flip time, so a listener set after
 * binding still gets the flips. No operator is supplied.
 */
package unnamed

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.calverex.smart.uispec.list.bean.IUIItemBean
import com.calverex.smart.uispec.list.delegate.BaseUIDelegate
import com.calverex.smart.uispec.list.operate.IOperator
import com.calverex.smart.uispecs.component.SwitchButton

/** A row with a title and a switch; a flip reports the row with its new state. */
class SwitchDelegate(context: Context) : BaseUIDelegate<SwitchItemBean, SwitchDelegate.Holder>(context) {
    /**
     * Null until a listener is set; flips before then are dropped.
     */
    private var onSwitch: ((SwitchItemBean) -> Unit)? = null

    fun setOnSwitchListener(listener: (SwitchItemBean) -> Unit) {
        onSwitch = listener
    }

    /** The same, under the name the account page's gesture row calls. */
    fun setOnCheckChangeListener(listener: (SwitchItemBean) -> Unit) = setOnSwitchListener(listener)

    override fun createOperator(): IOperator<*>? = null

    override fun getLayoutId(): Int = com.example.smarthome.R.layout.message_menu_item

    override fun isSupported(bean: IUIItemBean?): Boolean = bean is SwitchItemBean

    override fun createViewHolder(view: View): Holder = Holder(view)

    override fun bindData(holder: Holder, bean: SwitchItemBean) {
        holder.title.text = bean.getTitle()
        holder.itemView.findViewById<View>(com.example.smarthome.R.id.message_menu_subtitle).visibility = View.GONE
        holder.itemView.findViewById<View>(com.example.smarthome.R.id.message_menu_arrow).visibility = View.GONE
        // Detaching first stops the isChecked assignment below from calling the listener left by
        // the holder's previous row.
        holder.switchButton.setOnCheckedChangeListener(null)
        holder.switchButton.isChecked = bean.isChecked()
        holder.switchButton.setOnCheckedChangeListener { _, checked ->
            onSwitch?.invoke(SwitchItemBean().apply {
                setTitle(bean.getTitle())
                setTag(bean.getTag())
                setChecked(checked)
                setSwitchButton(holder.switchButton)
            })
        }
    }

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val title: TextView = view.findViewById(com.example.smarthome.R.id.message_menu_title)
        val switchButton: SwitchButton = view.findViewById(com.example.smarthome.R.id.message_menu_switch)
    }
}

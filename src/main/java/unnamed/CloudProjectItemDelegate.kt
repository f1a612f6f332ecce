/*
 * Binds CloudProjectItemBean rows into the message menu item layout. Each bind sets the title, the
 * subtitle and its spoken description, and hides the row's switch. It then sets a click that
 * reports the bean, and finally runs the optional bind hook.
 */
package unnamed

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.calverex.smart.uispec.list.bean.IUIItemBean
import com.calverex.smart.uispec.list.delegate.BaseUIDelegate
import com.calverex.smart.uispec.list.operate.IOperator

/** A text row (title, subtitle, an arrow); a tap reports the row. */
class CloudProjectItemDelegate(context: Context) : BaseUIDelegate<CloudProjectItemBean, CloudProjectItemDelegate.Holder>(context) {
    /**
     * Null until setOnItemClickListener is called, so taps do nothing before then.
     */
    private var onClick: ((CloudProjectItemBean) -> Unit)? = null
    private var onBind: ((Holder, CloudProjectItemBean) -> Unit)? = null

    fun setOnItemClickListener(listener: (CloudProjectItemBean) -> Unit) {
        onClick = listener
    }

    fun setOnBindListener(listener: (Holder, CloudProjectItemBean) -> Unit) {
        onBind = listener
    }

    override fun createOperator(): IOperator<*>? = null

    override fun getLayoutId(): Int = com.example.smarthome.R.layout.message_menu_item

    override fun isSupported(bean: IUIItemBean?): Boolean = bean is CloudProjectItemBean

    override fun createViewHolder(view: View): Holder = Holder(view)

    override fun bindData(holder: Holder, bean: CloudProjectItemBean) {
        holder.getTitleView().text = bean.title
        holder.getSubtitleView().text = bean.subtitle
        holder.getSubtitleView().contentDescription = bean.subTitleContentDesc
        // Hidden on every bind, so a reused holder never shows the switch.
        holder.itemView.findViewById<View>(com.example.smarthome.R.id.message_menu_switch).visibility = View.GONE
        // Set again on each bind, so a recycled row reports the bean now bound, not an earlier
        // one.
        holder.itemView.setOnClickListener { onClick?.invoke(bean) }
        // Runs after the defaults above, so the hook can change any view bindData has set.
        onBind?.invoke(holder, bean)
    }

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        private val title: TextView = view.findViewById(com.example.smarthome.R.id.message_menu_title)
        private val subtitle: TextView = view.findViewById(com.example.smarthome.R.id.message_menu_subtitle)

        fun getTitleView(): TextView = title
        fun getSubtitleView(): TextView = subtitle
    }
}

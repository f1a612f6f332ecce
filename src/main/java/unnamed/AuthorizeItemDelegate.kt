/*
 * Binds CloudProjectItemBean rows into the message_menu_item layout as plain text rows, hiding
 * that layout's switch and hiding the subtitle when it is empty. The click listener is read when
 * the row is tapped, not when it is bound, so setOnItemClickListener can be called before or after
 * rows are shown.
 */
package unnamed

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.calverex.smart.uispec.list.bean.IUIItemBean
import com.calverex.smart.uispec.list.delegate.BaseUIDelegate
import com.calverex.smart.uispec.list.operate.IOperator

/** A text row (title, subtitle and an arrow) of the account page's lists; a tap reports the row. */
class AuthorizeItemDelegate(context: Context) : BaseUIDelegate<CloudProjectItemBean, AuthorizeItemDelegate.Holder>(context) {
    /**
     * Null until setOnItemClickListener is called; a tap on a row before then does nothing.
     */
    private var onClick: ((CloudProjectItemBean) -> Unit)? = null

    fun setOnItemClickListener(listener: (CloudProjectItemBean) -> Unit) {
        onClick = listener
    }

    override fun createOperator(): IOperator<*>? = null

    override fun getLayoutId(): Int = com.example.smarthome.R.layout.message_menu_item

    /**
     * Matching is by type alone, so every CloudProjectItemBean in the list is drawn by this
     * delegate.
     */
    override fun isSupported(bean: IUIItemBean?): Boolean = bean is CloudProjectItemBean

    override fun createViewHolder(view: View): Holder = Holder(view)

    override fun bindData(holder: Holder, bean: CloudProjectItemBean) {
        holder.title.text = bean.title
        holder.subtitle.text = bean.subtitle
        // GONE rather than INVISIBLE, so a null or empty subtitle takes no space and the title
        // stands alone.
        holder.subtitle.visibility = if (bean.subtitle.isNullOrEmpty()) View.GONE else View.VISIBLE
        // The shared layout carries a switch this row never uses, so it is hidden on every bind.
        holder.itemView.findViewById<View>(com.example.smarthome.R.id.message_menu_switch).visibility = View.GONE
        // Each bind replaces the listener, so a recycled view reports the bean it now shows, not
        // one it showed earlier.
        holder.itemView.setOnClickListener { onClick?.invoke(bean) }
    }

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * Both views are looked up once per holder, so bindData does no view search.
         */
        val title: TextView = view.findViewById(com.example.smarthome.R.id.message_menu_title)
        val subtitle: TextView = view.findViewById(com.example.smarthome.R.id.message_menu_subtitle)
    }
}

/*
 * Handles SelectableItem rows in the item_check layout. isSupported routes only those beans here,
 * createViewHolder wraps the inflated view in Holder, and bindData fills it in. The listener is
 * read when a tap happens, so setting it after binding still takes effect.
 */
package unnamed

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.calverex.smart.location.plug.OnCheckBoxChangedListener
import com.calverex.smart.location.ui.R
import com.calverex.smart.uispec.list.bean.IUIItemBean
import com.calverex.smart.uispec.list.delegate.BaseUIDelegate
import com.calverex.smart.uispec.list.operate.IOperator

/** A row of a single choice: the option's title, a check mark when it is the chosen one; a tap reports the option. */
class CheckBoxDelegate(context: Context) : BaseUIDelegate<SelectableItem, CheckBoxDelegate.Holder>(context) {

    private var listener: OnCheckBoxChangedListener? = null

    fun setListener(listener: OnCheckBoxChangedListener?) {
        this.listener = listener
    }

    /**
     * With no operator, a row gets no setup beyond bindData.
     */
    override fun createOperator(): IOperator<*>? = null

    override fun getLayoutId(): Int = R.layout.item_check

    override fun isSupported(bean: IUIItemBean?): Boolean = bean is SelectableItem

    override fun createViewHolder(view: View): Holder = Holder(view)

    override fun bindData(holder: Holder, bean: SelectableItem) {
        holder.title.text = bean.title
        // INVISIBLE rather than GONE keeps the check's space, so the title does not move when the
        // choice changes.
        holder.check.visibility = if (bean.isSelected) View.VISIBLE else View.INVISIBLE
        // The click listener is set again on every bind, so a recycled row reports the bean it
        // currently shows. isSelected is left for the listener to change.
        holder.itemView.setOnClickListener { listener?.onCheckBoxChanged(bean) }
    }

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val title: TextView = view.findViewById(R.id.title)
        val check: ImageView = view.findViewById(R.id.check)
    }
}

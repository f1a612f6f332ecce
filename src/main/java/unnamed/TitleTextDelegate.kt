/*
 * Plugs TitleTextBean rows into the list framework: isSupported claims those beans and
 * createViewHolder wraps the inflated layout. bindData stores the bean in the item view's tag and
 * styles the text. The operator's click handler reads that tag back and reports the bean to the
 * listener set through setOnItemClickListener.
 */
package unnamed

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.calverex.smart.uispec.list.bean.IUIItemBean
import com.calverex.smart.uispec.list.delegate.BaseUIDelegate
import com.calverex.smart.uispec.list.operate.IOperator
import com.calverex.smart.uispec.list.operate.OnItemClickListener
import com.example.smarthome.R

/** Shows a TitleTextBean: its text in its colour and style, centred when it asks; a click reports it. */
class TitleTextDelegate(context: Context) : BaseUIDelegate<TitleTextBean, TitleTextDelegate.Holder>(context) {

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val title: TextView = view.findViewById(R.id.family_pms_title)
    }

    /**
     * Read at click time, so a listener set after rows are shown still receives clicks. With none
     * set, clicks do nothing.
     */
    private var listener: OnItemClickListener<TitleTextBean>? = null

    fun setOnItemClickListener(listener: OnItemClickListener<TitleTextBean>) {
        this.listener = listener
    }

    /**
     * The handler depends on bindData having set the tag, and reports the bean the row holds at
     * the moment of the click.
     */
    override fun createOperator(): IOperator<*> = IOperator<Holder> { holder ->
        holder.itemView.setOnClickListener { listener?.onItemClick(holder.itemView.tag as TitleTextBean) }
    }

    override fun getLayoutId(): Int = R.layout.family_pms_title_item

    override fun isSupported(bean: IUIItemBean?): Boolean = bean is TitleTextBean

    override fun createViewHolder(view: View): Holder = Holder(view)

    override fun bindData(holder: Holder, bean: TitleTextBean) {
        holder.itemView.tag = bean
        holder.title.text = bean.content
        holder.title.setTextColor(bean.getTextColor())
        // A null typeface keeps the current font family and applies only the bean's style.
        holder.title.setTypeface(null, bean.getTextStyle())
        // Rows that are not centred sit at the start edge, centred vertically.
        holder.title.gravity = if (bean.isCenterInParent()) Gravity.CENTER else Gravity.START or Gravity.CENTER_VERTICAL
    }
}

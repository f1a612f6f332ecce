/*
 * Binds ShareUIData items of the share panel's list to the share_button_item layout. isSupported
 * accepts only ShareUIData beans, createViewHolder wraps the inflated view in a Holder, and
 * bindData fills in the icon and name and wires the tap.
 */
package unnamed

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.calverex.smart.international.share.data.ShareUIData
import com.calverex.smart.international.share.listener.ShareItemClickListener
import com.calverex.smart.uispec.list.bean.IUIItemBean
import com.calverex.smart.uispec.list.delegate.BaseUIDelegate
import com.calverex.smart.uispec.list.operate.IOperator
import com.example.smarthome.R

/**
 * A share target in the share panel: its icon and name; a tap tells the listener its platform.
 */
class ShareButtonDelegate(context: Context, private val listener: ShareItemClickListener?) :
    BaseUIDelegate<ShareUIData, ShareButtonDelegate.Holder>(context) {

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val icon: ImageView = view.findViewById(R.id.share_item_icon)
        val name: TextView = view.findViewById(R.id.share_item_name)
    }

    /**
     * No operator is supplied; taps go through the click listener set in bindData.
     */
    override fun createOperator(): IOperator<*>? = null

    override fun getLayoutId(): Int = R.layout.share_button_item

    override fun isSupported(bean: IUIItemBean): Boolean = bean is ShareUIData

    override fun createViewHolder(view: View): Holder = Holder(view)

    override fun bindData(holder: Holder, bean: ShareUIData) {
        holder.icon.setImageResource(bean.iconResId)
        // A name id of 0 clears the text instead of calling setText(0), which would throw
        // Resources.NotFoundException. Clearing also stops a recycled holder from showing its last
        // name.
        if (bean.appNameResId != 0) holder.name.setText(bean.appNameResId) else holder.name.text = ""
        // The listener is set again on each bind, so a recycled row reports its current bean's
        // platform. A null listener makes taps do nothing.
        holder.itemView.setOnClickListener { listener?.onShareItemClick(it, bean.platform) }
    }
}

/*
 * Adapts ShareItemBean items to share-way tiles in a delegate-based list. It claims only
 * ShareItemBean, inflates the share-way layout and binds the icon and label from the bean's
 * resource ids. Its click listener passes the bean's type to the callback given at construction.
 */
package unnamed

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.calverex.smart.family.main.view.R
import com.calverex.smart.sharemanager.bean.ShareItemBean
import com.calverex.smart.uispec.list.bean.IUIItemBean
import com.calverex.smart.uispec.list.delegate.BaseUIDelegate
import com.calverex.smart.uispec.list.operate.IOperator

/**
 * The tiles of the ways to send a family invitation; a tap reports the tile's share type.
 */
class ShareWayItemViewHolder(
    context: Context,
    private val onClick: (ShareType) -> Unit
) : BaseUIDelegate<ShareItemBean, ShareWayItemViewHolder.Holder>(context) {

    class Holder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val logo: ImageView = itemView.findViewById(R.id.family_iv_share_way)
        val name: TextView = itemView.findViewById(R.id.family_tv_share_way)
    }

    /**
     * No operator is supplied, so the tile's only action is the click set in bindData.
     */
    override fun createOperator(): IOperator<*>? = null

    override fun getLayoutId(): Int = R.layout.family_item_share_way

    override fun isSupported(bean: IUIItemBean?): Boolean = bean is ShareItemBean

    override fun createViewHolder(view: View): Holder = Holder(view)

    override fun bindData(holder: Holder, bean: ShareItemBean) {
        holder.logo.setImageResource(bean.drawableId)
        holder.name.setText(bean.stringId)
        // The listener is set again on each bind, so a recycled view reports the type of the bean
        // it shows now.
        holder.itemView.setOnClickListener { onClick(bean.type) }
    }
}

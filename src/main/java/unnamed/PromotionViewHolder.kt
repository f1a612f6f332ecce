/*
 * Binds a ListItemGuest to a row with an icon and a title, drawing the subtitle as a highlight
 * within the title when one is present.
 */
package unnamed

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import com.calverex.smart.activator.home.entrance.R
import com.calverex.smart.activator.ui.kit.widgets.EPromotionTitleTextView

class PromotionViewHolder(itemView: View) :
    BaseDataViewHolder<ListItemGuest>(itemView) {
    private var titleView: EPromotionTitleTextView? = null
    private var iconView: ImageView? = null

    init {
        titleView = itemView.findViewById(R.id.R)
        iconView = itemView.findViewById(R.id.m)
    }

    /**
     * Only the title view receives the listener, not the whole item.
     */
    fun setClickListener(clickListener: View.OnClickListener) {
        titleView?.setOnClickListener(clickListener)
    }

    override fun bind(dataBean: ListItemGuest) {
        super.bindData(dataBean)
        // iconRes is converted with toInt into a resource id; a null value leaves whatever image
        // the recycled view already shows.
        dataBean.iconRes?.let { iconRes ->
            iconView?.setImageResource(iconRes.toInt())
        }
        // A null or empty subtitle falls back to plain title text.
        if (TextUtils.isEmpty(dataBean.subtitle)) {
            titleView?.text = dataBean.title
        } else {
            titleView?.setHighlightedText(dataBean.title, dataBean.subtitle)
        }
    }
}

/*
 * Holds a list row's title TextView, found once at construction, and fills it from a
 * TextCellModel.
 */
package unnamed

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.calverex.smart.personal.setting.plug.R

class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    private var titleView: TextView? = null

    init {
        titleView = itemView.findViewById(R.id.tv_title)
    }

    fun getTitleView(): TextView? = titleView

    fun bindData(dataBean: TextCellModel) {
        // If the layout has no tv_title view, the field is null and binding does nothing.
        titleView?.text = dataBean.title
    }
}

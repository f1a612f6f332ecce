/*
 * Binds an ActionCellItem to a list row: content becomes the title and contentDescription the
 * subtitle, which is hidden when null or empty. In edit mode the edit label replaces the arrow;
 * otherwise the arrow shows and the edit label is hidden.
 */
package unnamed

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.calverex.smart.family.main.view.R

class MenuItemViewHolder(itemView: View) : BaseItemViewHolder<ActionCellItem>(itemView) {
    private val titleView: TextView = itemView.findViewById(R.id.tv_title)
    private val subtitleView: TextView = itemView.findViewById(R.id.tv_subtitle)
    private val arrowView: ImageView = itemView.findViewById(R.id.iv_arrow)
    private val editView: TextView = itemView.findViewById(R.id.tv_edit)

    override fun bindData(dataBean: ActionCellItem) {
        super.bindData(dataBean)
        titleView.text = dataBean.content
        subtitleView.text = dataBean.contentDescription
        val subtitle = dataBean.contentDescription
        subtitleView.visibility = if (subtitle == null || subtitle.length == 0) View.GONE else View.VISIBLE
        if (dataBean.isEditMode) {
            arrowView.visibility = View.GONE
            editView.visibility = View.VISIBLE
            // Both branches set both views, because a recycled row keeps the visibility left by
            // its previous item.
            return
        }
        arrowView.visibility = View.VISIBLE
        editView.visibility = View.GONE
    }
}

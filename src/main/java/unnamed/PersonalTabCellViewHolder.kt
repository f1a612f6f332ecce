package unnamed

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.calverex.smart.uibizcomponents.personalinfocard.bean.ThingPersonalCardFeatureBean
import com.example.smarthome.R

/**
 * A row of the personal centre's menu (layout personal_tab_cell_item): an icon, a title and a dot while it marks something new.
 * customConfig gives the cell's custom settings (PersonalTabCell looks them up by the cell's name on every
 * bind); a custom title or icon there wins over the cell's own.
 */
class PersonalTabCellViewHolder(
    itemView: View,
    private val customConfig: () -> CellItemModel?,
) : RecyclerView.ViewHolder(itemView) {

    private val iconView: ImageView = itemView.findViewById(R.id.personal_tab_cell_icon)
    private val titleView: TextView = itemView.findViewById(R.id.personal_tab_cell_title)
    private val newFlagView: View = itemView.findViewById(R.id.personal_tab_cell_new)

    fun bindItem(model: CellItemModel) {
        val custom = customConfig()
        titleView.text = custom?.title ?: model.title
        newFlagView.visibility = if (model.showNewFlag) View.VISIBLE else View.GONE
        val icon = custom?.iconRes?.takeIf { it != 0 }
            ?: model.iconRes.takeIf { it != 0 }
            ?: model.altIconRes
        if (icon != 0) {
            iconView.setImageResource(icon)
            iconView.visibility = View.VISIBLE
        } else {
            iconView.visibility = View.GONE
        }
    }

    /** The cells call the same bind by this name too. */
    fun bind(model: CellItemModel) = bindItem(model)

    companion object {
        private val defaultStyle by lazy { ThingPersonalCardFeatureBean() }

        /** The centre card's style (its section space). */
        fun getStyleConfig(): ThingPersonalCardFeatureBean = defaultStyle
    }
}

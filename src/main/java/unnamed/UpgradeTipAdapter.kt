/*
 * Shows each upgrade tip bean as one row of the platform's simple_list_item_1 layout, with the
 * bean's text set on it.
 */
package unnamed

import android.content.Context
import android.view.ViewGroup
import android.widget.TextView
import com.calverex.smart.common_card_api.upgradetip.bean.UpgradeTipBean

/** The upgrade tip card's list: one row with the tip's text. */
class UpgradeTipAdapter(context: Context) : BaseAdapter<UpgradeTipBean>(context) {
    override fun createCardHolder(context: Context, parent: ViewGroup, viewType: Int): BaseCardHolder<UpgradeTipBean> =
        object : BaseCardHolder<UpgradeTipBean>(context, android.R.layout.simple_list_item_1, parent, viewType) {
            // The cast depends on the holder's item view being the root TextView of
            // simple_list_item_1.
            override fun bind(position: Int, data: UpgradeTipBean) {
                (itemView as TextView).text = data.text
            }
        }
}

/*
 * Each row is the platform's one-line list item, whose root is a TextView, so bind casts itemView
 * and writes the card's title into it.
 */
package unnamed

import android.content.Context
import android.view.ViewGroup
import android.widget.TextView
import com.calverex.smart.common_card_api.mall.bean.MallCardBean

/** The mall card's list: one row with the card's title. */
class MallCardAdapter(context: Context) : BaseAdapter<MallCardBean>(context) {
    override fun createCardHolder(context: Context, parent: ViewGroup, viewType: Int): BaseCardHolder<MallCardBean> =
        object : BaseCardHolder<MallCardBean>(context, android.R.layout.simple_list_item_1, parent, viewType) {
            override fun bind(position: Int, data: MallCardBean) {
                (itemView as TextView).text = data.title
            }
        }
}

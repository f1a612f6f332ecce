/*
 * Shows one activation tip card as a single platform list row and writes the card's entries into
 * it.
 */
package unnamed

import android.content.Context
import android.view.ViewGroup
import android.widget.TextView
import com.calverex.smart.common_card_api.activation.IActivationViewCallback
import com.calverex.smart.common_card_api.activation.bean.ActivationDataBean

/** The activation tip card: one row with its entries, one a line. */
class ActivationCardHolder(
    context: Context,
    parent: ViewGroup,
    viewType: Int,
    private val callback: IActivationViewCallback?,
) : BaseCardHolder<ActivationDataBean>(context, android.R.layout.simple_list_item_1, parent, viewType) {
    /**
     * The row layout's root is a TextView; entries ["a","b"] show as two lines, and an empty list
     * leaves the row blank.
     */
    override fun bind(position: Int, data: ActivationDataBean) {
        (itemView as TextView).text = data.data.joinToString("\n")
    }
}

package unnamed

import android.content.Context
import android.view.ViewGroup
import android.widget.TextView

/** A mini-program widget card: one row with its name (compile-only: no adapter of the tree asks for one). */
class MiniWidgetCardUI(
    context: Context,
    parent: ViewGroup,
    viewType: Int,
    private val noMargin: Boolean?,
    private val isList: Boolean?,
    private val isScroll: Boolean?,
) : MiniWidgetCardHolder<MiniWidgetCardView>(context, android.R.layout.simple_list_item_1, parent, viewType) {
    override fun bind(position: Int, data: MiniWidgetCardView) {
        (itemView as TextView).text = data.name
    }
}

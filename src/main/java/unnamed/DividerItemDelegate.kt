package unnamed

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/** The empty cells that fill the space page's last row of scenes (RulePlaceholderUIModel). */
class DividerItemDelegate : BaseRecyclerAdapter<FallbackViewHolder, RulePlaceholderUIModel>() {

    override fun getViewType(): Int = RulePlaceholderUIModel.VIEW_TYPE

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder = FallbackViewHolder(parent)
}

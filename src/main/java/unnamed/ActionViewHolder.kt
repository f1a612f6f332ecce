package unnamed

import androidx.recyclerview.widget.RecyclerView
import com.calverex.smart.scene.model.action.ActionItem

/** An entry of the scene editor's "add action" menu: its icon and title in a cell; a tap picks it. */
class ActionViewHolder(
    private val binding: ThingCommonCellBinding,
    private val onActionClickListener: (item: ActionItem) -> Unit,
) : RecyclerView.ViewHolder(binding.root) {
    fun bind(item: ActionItem) {
        binding.cell.title = binding.root.context.getString(item.title)
        binding.cell.setIcon(item.icon)
        binding.root.setOnClickListener { onActionClickListener(item) }
    }
}

/** The menu entries' diff is the first commit's ActionItemDiffCallback, which the adapter names ActionItemDiff. */
typealias ActionItemDiff = ActionItemDiffCallback

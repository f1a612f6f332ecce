package unnamed

import androidx.recyclerview.widget.DiffUtil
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

/** Menu entries are the same when they add the same action type. */
object ActionItemDiff : DiffUtil.ItemCallback<ActionItem>() {
    override fun areItemsTheSame(oldItem: ActionItem, newItem: ActionItem): Boolean = oldItem.actionType == newItem.actionType

    override fun areContentsTheSame(oldItem: ActionItem, newItem: ActionItem): Boolean = oldItem == newItem
}

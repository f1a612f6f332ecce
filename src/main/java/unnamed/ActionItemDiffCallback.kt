/*
 * DiffUtil callback for action rows: two items are the same row when their action types match, and
 * their contents are equal only when both the manual flag and the disable flag agree.
 */
package unnamed

import androidx.recyclerview.widget.DiffUtil
import com.calverex.smart.scene.model.action.ActionItem

object ActionItemDiffCallback : DiffUtil.ItemCallback<ActionItem>() {
    override fun areItemsTheSame(
        oldItem: ActionItem,
        newItem: ActionItem
    ): Boolean {
        return oldItem.actionType == newItem.actionType
    }

    override fun areContentsTheSame(
        oldItem: ActionItem,
        newItem: ActionItem
    ): Boolean {
        return oldItem.isManual == newItem.isManual && oldItem.disable == newItem.disable
    }
}

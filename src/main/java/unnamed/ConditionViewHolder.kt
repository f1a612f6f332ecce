/*
 * Shows the kinds of condition in a RecyclerView menu. ConditionItemBinding inflates a row and
 * finds its views, ConditionViewHolder fills them from a ConditionItem and hands a tapped item to
 * its listener, and ConditionItemDiff tells a list adapter which rows stand for the same kind and
 * when one must be rebound.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.calverex.smart.scene.model.condition.ConditionItem
import com.example.smarthome.R

/** A row of a condition menu (layout scene_condition_item): the kind's icon, title and description. */
class ConditionItemBinding private constructor(val root: View, val icon: ImageView, val title: TextView, val description: TextView) {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attach: Boolean): ConditionItemBinding {
            // With attach true and a parent given, LayoutInflater returns the parent rather than
            // the row, so a RecyclerView row passes false to get the row itself as root.
            val root = inflater.inflate(R.layout.scene_condition_item, parent, attach)
            return ConditionItemBinding(
                root,
                root.findViewById(R.id.scene_condition_item_icon),
                root.findViewById(R.id.scene_condition_item_title),
                root.findViewById(R.id.scene_condition_item_description),
            )
        }
    }
}

/** A kind of condition in a menu; a tap picks it. */
class ConditionViewHolder(
    private val binding: ConditionItemBinding,
    private val onConditionClickListener: (ConditionItem) -> Unit,
) : RecyclerView.ViewHolder(binding.root) {
    fun bind(item: ConditionItem) {
        binding.icon.setImageResource(item.iconRes)
        binding.title.setText(item.titleRes)
        binding.description.setText(item.descriptionRes)
        // Disabled kinds are only dimmed to half opacity; the tap below is set either way, so the
        // listener still receives them.
        binding.root.alpha = if (item.disable) 0.5f else 1f
        // The listener is replaced on each bind, so a recycled holder always reports the item it
        // now shows.
        binding.root.setOnClickListener { onConditionClickListener(item) }
    }
}

/** Kinds are the same when they create the same entity type (and code). */
object ConditionItemDiff : DiffUtil.ItemCallback<ConditionItem>() {
    /**
     * Icon and texts play no part here: two items of the same entity type but a different code are
     * different rows.
     */
    override fun areItemsTheSame(oldItem: ConditionItem, newItem: ConditionItem): Boolean =
        oldItem.entityType == newItem.entityType && oldItem.entityCode == newItem.entityCode

    /**
     * A row whose disable flag changed counts as changed even when the items compare equal, so its
     * alpha is redrawn.
     */
    override fun areContentsTheSame(oldItem: ConditionItem, newItem: ConditionItem): Boolean =
        oldItem == newItem && oldItem.disable == newItem.disable
}

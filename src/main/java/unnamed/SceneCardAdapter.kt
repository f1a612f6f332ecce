/*
 * Holds its own copy of the scene rows and binds each one to a card view holder. When the adapter
 * is not in edit mode, each card also gets the shared long-press action.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/** The large card's row of scenes (SceneCardViewHolder); outside edit mode a long press is the card's. */
class SceneCardAdapter(
    private val onLongClickAction: ((View) -> Boolean)?,
    private val editMode: Boolean
) : RecyclerView.Adapter<SceneCardViewHolder>() {

    private val items = ArrayList<RuleItemUIModel>()

    fun submitList(list: List<RuleItemUIModel>) {
        items.clear()
        // The rows are copied, so later changes to the caller's list do not show until it is
        // submitted again.
        items.addAll(list)
        // Rebinds every row, because no item-level difference is worked out.
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SceneCardViewHolder =
        SceneCardViewHolder(CardItemBinding.inflate(LayoutInflater.from(parent.context), parent, false), null)

    override fun onBindViewHolder(holder: SceneCardViewHolder, position: Int) {
        holder.bind(items[position])
        if (!editMode) {
            // The action receives the pressed view, and its Boolean result tells whether the long
            // press was consumed.
            onLongClickAction?.let { action -> holder.itemView.setOnLongClickListener { action(it) } }
        }
    }
}

/*
 * Shows a list of ActionItem values in a RecyclerView, using ActionItemDiff to work out what
 * changed between lists. Every row uses the same inflated cell layout, and a tap on a row is
 * passed to the listener given to the constructor.
 */
package unnamed

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.calverex.smart.scene.model.action.ActionItem

class AddActionItemAdapter(
    private val onActionClickListener: (item: ActionItem) -> Unit
) : ListAdapter<ActionItem, RecyclerView.ViewHolder>(ActionItemDiff) {

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        (holder as ActionViewHolder).bind(item)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ThingCommonCellBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ActionViewHolder(binding, onActionClickListener)
    }
}

/*
 * Lists ConditionItems and uses ConditionItemDiff to work out list changes. Each row is a
 * ConditionViewHolder from ConditionItemBinding that holds the constructor's click callback, so a
 * tap reports that row's item.
 */
package unnamed

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.calverex.smart.scene.model.condition.ConditionItem

class ConditionListAdapter(private val onConditionClickListener: (ConditionItem) -> Unit) :
    ListAdapter<ConditionItem, RecyclerView.ViewHolder>(ConditionItemDiff) {
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        // This cast holds because onCreateViewHolder only creates ConditionViewHolder; a second
        // view type would need its own branch.
        val viewHolder = holder as ConditionViewHolder
        viewHolder.bind(item)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return ConditionViewHolder(
            ConditionItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            ), onConditionClickListener
        )
    }
}

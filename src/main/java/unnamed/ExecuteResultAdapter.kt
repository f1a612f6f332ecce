/*
 * Shows ExecuteResultItem rows with a single view type; ListAdapter uses executeResultDiffCallback
 * to work out changes when a new list is submitted. Each row is inflated from
 * ExecuteResultItemBinding and filled by ExecuteResultViewHolder.
 */
package unnamed

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.calverex.smart.android.common.utils.L

class ExecuteResultAdapter : ListAdapter<ExecuteResultItem, RecyclerView.ViewHolder>(executeResultDiffCallback) {

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        // Logs on every bind, so describeActionItem is computed each time a row is bound, even
        // when the log is not read.
        L.i("ExecuteResult_Adapter", "onBindViewHolder, holder: $holder, itemView: ${holder.itemView}, position: $position, bindData name: ${item.actionItem.action.id} _ ${item.actionItem.action.describeActionItem(holder.itemView.context)}")
        (holder as ExecuteResultViewHolder).bind(item)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ExecuteResultItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return ExecuteResultViewHolder(binding)
    }

    companion object
}

/*
 * Shows one row per weekday from a submitted list of pairs. DiffUtil matches rows by their label
 * resource and compares whole pairs, so toggling a day rebinds that row in place instead of moving
 * it.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.example.smarthome.R

/**
 * The repeat page's weekdays: each row is (label string resource, '1' chosen or '0'); a tap hands
 * the row's label resource to [onToggle].
 */
class TimerOptionAdapter(private val onToggle: (Int) -> Unit) :
    ListAdapter<Pair<Int, Char>, TimerOptionAdapter.Holder>(Diff) {

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val label: TextView = view.findViewById(R.id.timer_option_name)
        val check: View = view.findViewById(R.id.timer_option_check)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.timer_option_item, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val (labelRes, chosen) = getItem(position)
        holder.label.setText(labelRes)
        // INVISIBLE keeps the mark's space, so the label does not shift when a day is toggled.
        holder.check.visibility = if (chosen == '1') View.VISIBLE else View.INVISIBLE
        holder.itemView.isSelected = chosen == '1'
        // The label resource, not the adapter position, identifies the day to the callback.
        holder.itemView.setOnClickListener { onToggle(labelRes) }
    }

    private object Diff : DiffUtil.ItemCallback<Pair<Int, Char>>() {
        /**
         * The label resource is the row's identity; only its '0' or '1' flag can change.
         */
        override fun areItemsTheSame(oldItem: Pair<Int, Char>, newItem: Pair<Int, Char>) = oldItem.first == newItem.first
        override fun areContentsTheSame(oldItem: Pair<Int, Char>, newItem: Pair<Int, Char>) = oldItem == newItem
    }
}

/*
 * Shows option strings with a check mark visible only at the chosen position; the constructor may
 * pass -1 for no choice. A tap makes the tapped row the choice and rebinds the old and new rows so
 * one check shows. getSelectedPosition gives the caller the current choice.
 */
package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.example.smarthome.R

/** A list of options of which one is chosen (a tap chooses it); -1 when none is. */
class OptionChooseAdapter(
    private val options: List<String>,
    private var selectedPosition: Int
) : RecyclerView.Adapter<OptionChooseAdapter.Holder>() {

    fun getSelectedPosition(): Int = selectedPosition

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.timer_option_item, parent, false))

    override fun getItemCount(): Int = options.size

    override fun onBindViewHolder(holder: Holder, position: Int) {
        holder.name.text = options[position]
        // INVISIBLE rather than GONE keeps the check's space, so rows do not shift when the choice
        // moves.
        holder.check.visibility = if (position == selectedPosition) View.VISIBLE else View.INVISIBLE
        holder.itemView.setOnClickListener {
            val old = selectedPosition
            selectedPosition = holder.bindingAdapterPosition
            // old is -1 when nothing was chosen yet, so only the new row is redrawn.
            if (old >= 0) notifyItemChanged(old)
            notifyItemChanged(selectedPosition)
        }
    }

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val name: TextView = view.findViewById(R.id.timer_option_name)
        val check: View = view.findViewById(R.id.timer_option_check)
    }
}

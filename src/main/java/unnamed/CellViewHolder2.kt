package unnamed

import android.view.View
import android.widget.CompoundButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.example.smarthome.R

/** A switch row with a line under its title (SelectableLabelItem: title, label, selected), set without telling the listener. */
class CellViewHolder2(itemView: View) : RecyclerView.ViewHolder(itemView) {
    private val titleView: TextView = itemView.findViewById(R.id.personal_switch_title)
    private val labelView: TextView = itemView.findViewById(R.id.personal_switch_subtitle)
    private val switchView: CompoundButton = itemView.findViewById(R.id.personal_switch)
    private var listener: CompoundButton.OnCheckedChangeListener? = null

    fun bind(item: SelectableLabelItem) {
        titleView.text = item.title
        labelView.text = item.label
        labelView.visibility = if (item.label.isEmpty()) View.GONE else View.VISIBLE
        switchView.setOnCheckedChangeListener(null)
        switchView.isChecked = item.selected
        switchView.setOnCheckedChangeListener(listener)
    }

    fun setOnCheckedChangeListener(listener: CompoundButton.OnCheckedChangeListener?) {
        this.listener = listener
        switchView.setOnCheckedChangeListener(listener)
    }

    /** The cells set the switch's listener by this name too. */
    fun setSwitchListener(listener: CompoundButton.OnCheckedChangeListener?) = setOnCheckedChangeListener(listener)
}

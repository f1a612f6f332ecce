package unnamed

import android.view.View
import android.widget.CompoundButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.example.smarthome.R

/**
 * A switch row. Binding sets the switch without telling the previous listener, so only the user's
 * own taps reach the listener set after it.
 */
class SwitchCellViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    private val title: TextView = itemView.findViewById(R.id.privacy_item_title)
    private val intro: TextView = itemView.findViewById(R.id.privacy_item_intro)
    private val switch: CompoundButton = itemView.findViewById(R.id.privacy_item_switch)

    fun bindData(model: SwitchCellModel) {
        switch.setOnCheckedChangeListener(null)
        title.text = model.title
        intro.text = model.intro
        switch.isChecked = model.isItemEnabled
    }

    fun setOnItemCheckedChangeListener(listener: (CompoundButton, Boolean) -> Unit) {
        switch.setOnCheckedChangeListener { button, isChecked -> listener(button, isChecked) }
    }
}

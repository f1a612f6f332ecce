package unnamed

import android.view.View
import android.widget.CompoundButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.example.smarthome.R

/** A switch row: its title and the switch, set from a SwitchItemBean without telling the listener. */
class SwitchTextViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    private val titleView: TextView = itemView.findViewById(R.id.personal_switch_title)
    private val switchView: CompoundButton = itemView.findViewById(R.id.personal_switch)
    private var listener: CompoundButton.OnCheckedChangeListener? = null

    init {
        itemView.findViewById<View>(R.id.personal_switch_subtitle).visibility = View.GONE
    }

    fun bind(bean: SwitchItemBean) {
        titleView.text = bean.getTitle()
        switchView.setOnCheckedChangeListener(null)
        switchView.isChecked = bean.isChecked()
        switchView.setOnCheckedChangeListener(listener)
    }

    /** The cells bind the row by this name too. */
    fun bindData(bean: SwitchItemBean) = bind(bean)

    fun setOnCheckedChangeListener(listener: CompoundButton.OnCheckedChangeListener?) {
        this.listener = listener
        switchView.setOnCheckedChangeListener(listener)
    }
}

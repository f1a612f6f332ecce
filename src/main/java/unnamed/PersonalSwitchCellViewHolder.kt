package unnamed

import android.view.View
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.example.smarthome.R

/** A switch row with a line under its title (SelectableLabelItem: title, label, selected), set without telling the listener. */
class PersonalSwitchCellViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    private val titleView: TextView = itemView.findViewById(R.id.personal_switch_title)
    private val labelView: TextView = itemView.findViewById(R.id.personal_switch_subtitle)
    /** The row's switch (a SwitchButton, which the DIY rows flip back on a failure). */
    @get:JvmName("switchViewOf")
    val switchView: CompoundButton = itemView.findViewById(R.id.personal_switch)
    val subTitleView: TextView get() = labelView
    /** The switch row has no icon. */
    val iconView: ImageView? = null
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

    fun bindListener(listener: CompoundButton.OnCheckedChangeListener?) = setOnCheckedChangeListener(listener)

    fun setListener(listener: CompoundButton.OnCheckedChangeListener?) = setOnCheckedChangeListener(listener)

    /** The cells bind the row by this name too. */
    fun bindItem(item: SelectableLabelItem) = bind(item)

    fun getSwitchView(): CompoundButton = switchView

    fun getSubtitleView(): TextView = labelView

    fun getTitleView(): TextView = titleView
}

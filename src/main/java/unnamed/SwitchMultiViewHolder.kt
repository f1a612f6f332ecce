package unnamed

import android.view.View
import android.widget.CompoundButton
import android.widget.TextView
import com.example.smarthome.R

/** A switch row: title, the text under it and the switch, which carries the row's bean as its tag. */
class SwitchMultiViewHolder(itemView: View) : BaseDataViewHolder<SwitchMultiTextBean>(itemView) {
    private val titleView: TextView = itemView.findViewById(R.id.personal_switch_title)
    private val subTitleView: TextView = itemView.findViewById(R.id.personal_switch_subtitle)
    private val switchView: CompoundButton = itemView.findViewById(R.id.personal_switch)
    private var listener: CompoundButton.OnCheckedChangeListener? = null

    override fun bind(dataBean: SwitchMultiTextBean) {
        setData(dataBean)
        titleView.text = dataBean.getTitle()
        subTitleView.text = dataBean.getSubTitle()
        subTitleView.visibility = if (dataBean.getSubTitle().isNullOrEmpty()) View.GONE else View.VISIBLE
        switchView.tag = dataBean
        // set without the listener, so binding does not report a change
        switchView.setOnCheckedChangeListener(null)
        switchView.isChecked = dataBean.isChecked()
        switchView.setOnCheckedChangeListener(listener)
    }

    fun setOnCheckedChangeListener(listener: CompoundButton.OnCheckedChangeListener?) {
        this.listener = listener
        switchView.setOnCheckedChangeListener(listener)
    }
}

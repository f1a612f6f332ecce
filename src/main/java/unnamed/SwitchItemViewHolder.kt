/*
 * Binds a SwitchCellItemBean to a row with a title, a subtitle and a switch. bind pushes the
 * bean's switch state into the view. The listener set by setCheckedChangeListener writes a user's
 * toggle back into the bean held in itemView.tag, then forwards the event.
 */
package unnamed

import android.view.View
import android.widget.CompoundButton
import android.widget.TextView
import com.calverex.smart.family.main.view.R
import com.calverex.smart.uispecs.component.SwitchButton

class SwitchItemViewHolder(itemView: View) : BaseItemViewHolder<SwitchCellItemBean>(itemView) {

    private var titleView: TextView = itemView.findViewById(R.id.tv_title)
    private var subtitleView: TextView = itemView.findViewById(R.id.tv_subtitle)
    private var switchView: SwitchButton = itemView.findViewById(R.id.sbtn)


    fun bind(dataBean: SwitchCellItemBean) {
        super.bindData(dataBean)
        titleView.text = dataBean.content
        subtitleView.text = dataBean.contentDescription
        // The switch is changed only when its state differs from the bean's, for example an open
        // bean with an unchecked switch.
        if (dataBean.isSwitchOpen) {
            if(!switchView.isChecked){
                switchView.setCheckedImmediatelyNoEvent(dataBean.isSwitchOpen)
            }
        } else {
            if(switchView.isChecked){
                switchView.setCheckedImmediatelyNoEvent(dataBean.isSwitchOpen)
            }
        }

    }

    fun setCheckedChangeListener(listener: CompoundButton.OnCheckedChangeListener) {
        switchView.setOnCheckedChangeListener { compoundButton, check ->
            val dataBean = itemView.tag as? SwitchCellItemBean
            dataBean?.isSwitchOpen = check  // Update the check state in the data
            listener.onCheckedChanged(compoundButton, check)
        }
    }
}

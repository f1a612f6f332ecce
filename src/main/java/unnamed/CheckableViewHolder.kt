/*
 * Binds a CheckableItem to a row with a title and an animated checkbox. The item is stored in the
 * checkbox tag, so a listener set through setCheckedListener can tell which item changed.
 */
package unnamed

import android.view.View
import android.widget.TextView
import com.calverex.smart.personal.setting.plug.R
import com.calverex.smart.uispecs.component.CheckBoxWithAnim

/**
 * CheckableItem holder
 */
class CheckableViewHolder(itemView: View) : BaseDataViewHolder<CheckableItem>(itemView) {
    private var titleView: TextView? = itemView.findViewById<View>(R.id.h0) as TextView
    private var checkBox: CheckBoxWithAnim? = itemView.findViewById<View>(R.id.f) as CheckBoxWithAnim

    override fun bind(dataBean: CheckableItem) {
        super.bindData(dataBean)
        // The tag is replaced on every bind, so a listener that reads it sees the item this
        // recycled row currently shows.
        checkBox?.tag = dataBean

        titleView?.text = dataBean.title

        // The checkbox is written only when its state differs from the item's state, so an
        // unchanged value is never set again.
        if (dataBean.isChecked) {
            // isChecked true
            if (!checkBox!!.isChecked) {
                checkBox!!.isChecked = dataBean.isChecked
            }
        } else {
            // isChecked false
            if (checkBox!!.isChecked) {
                checkBox!!.isChecked = dataBean.isChecked
            }
        }
    }

    fun setCheckedListener(onCheckedChangeListener: CheckBoxWithAnim.OnCheckedChangeListener?) {
        checkBox?.setOnCheckedChangeListener(onCheckedChangeListener)
    }
}

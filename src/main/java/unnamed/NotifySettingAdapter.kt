/*
 * Binds NotifySettingItemBean rows into a list. Each row shows its title and config text, a switch
 * for its status, and a clickable child view. Switch changes are reported by adapter position to
 * the IThingSwitchOnListener given to setListener.
 */
package unnamed

import com.calverex.security.base.adapter.BaseQuickAdapter
import com.calverex.security.base.adapter.BaseViewHolder
import com.calverex.security.protect.business.R
import com.calverex.smart.homearmed.setting.bean.NotifySettingItemBean
import com.calverex.smart.homearmed.setting.listeners.IThingSwitchOnListener
import com.calverex.smart.uispecs.component.SwitchButton

class NotifySettingAdapter(data: List<NotifySettingItemBean>) : BaseQuickAdapter<NotifySettingItemBean, BaseViewHolder>(R.layout.N, data) {

    private var listener: IThingSwitchOnListener? = null

    override fun convert(helper: BaseViewHolder?, item: NotifySettingItemBean?) {
        helper?.setText(R.id.H0, item?.title)
        helper?.setText(R.id.D0, item?.config)
        // Status 1 shows the switch on. Any other value, or a null item, shows it off.
        helper?.getView<SwitchButton>(R.id.G0)?.setCheckedNoEvent(item?.status == 1)
        // The listener is set again on every bind. It reads adapterPosition when the switch
        // changes rather than at bind time, so a reused row reports its current position.
        helper?.getView<SwitchButton>(R.id.G0)?.setOnCheckedChangeListener { buttonView, isChecked ->
            listener?.let {
                // On calls onSwitchOn and off calls onSwitchOff. Nothing happens until setListener has
                // been called.
                when (isChecked) {
                    true -> it.onSwitchOn(helper.adapterPosition)
                    false -> it.onSwitchOff(helper.adapterPosition)
                }
            }
        }
        // Clicks on this view are registered with the base adapter, not with the switch listener.
        helper?.addOnClickListener(R.id.E0)
    }

    fun setListener(listener: IThingSwitchOnListener) {
        this.listener = listener
    }
}

/*
 * Binds a push settings list with two row types: type 1 shows a config name with an action label,
 * and type 2 shows a named switch. Toggling a switch reports to the listener given through
 * setListener. Taps on a non-default config's action label go through the base adapter's
 * child-click mechanism, registered with addOnClickListener.
 */
package unnamed

import android.view.View
import android.widget.TextView

import com.calverex.security.base.adapter.BaseMultiItemQuickAdapter
import com.calverex.security.base.adapter.BaseViewHolder
import com.calverex.security.base.adapter.entity.MultiItemEntity
import com.calverex.security.protect.business.R
import com.calverex.smart.homearmed.setting.bean.PushConfigExtBean
import com.calverex.smart.homearmed.setting.bean.PushSwitchExtBean
import com.calverex.smart.homearmed.setting.listeners.IThingSwitchOnListener
import com.calverex.smart.uispecs.component.SwitchButton

internal class PushSettingAdapter(data: MutableList<out MultiItemEntity>) :
    BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder>(data) {
    private var listener: IThingSwitchOnListener? =
        null

    init {
        // These view-type numbers are the ones convert matches on, so the two places must stay in
        // step.
        this.addItemType(1, R.layout.item_push_config)
        this.addItemType(2, R.layout.item_push_switch)
    }

    override fun convert(helper: BaseViewHolder?, item: MultiItemEntity?) {
        when (helper?.itemViewType) {
            1 -> {
                val bean = item as PushConfigExtBean
                helper.setText(R.id.tv_config_name, bean.name)
                // Default configs get a no-op click listener instead of being registered for child
                // clicks, so tapping their label does nothing.
                if (bean.isDefault) {
                    helper.setText(R.id.tv_config_action, mContext.resources.getString(R.string.push_config_default))
                    (helper.getView(R.id.tv_config_action) as TextView).setOnClickListener {
                        ignoreClick(it)
                    }
                } else {
                    helper.setText(R.id.tv_config_action, mContext.resources.getString(R.string.push_config_setting))
                    helper.addOnClickListener(R.id.tv_config_action)
                }
                expandAll()
            }
            2 -> {
                val switchBean = item as PushSwitchExtBean
                helper.setText(R.id.tv_switch_name, switchBean.name)
                (helper.getView(R.id.switch_push) as SwitchButton).apply {
                    // Setting the state without an event keeps a rebind from firing the listener;
                    // value 1 means on and any other value means off.
                    setCheckedNoEvent(switchBean.value == 1)
                    setOnCheckedChangeListener { _, isChecked ->
                        listener?.let {
                            if (isChecked) {
                                // The listener gets adapterPosition minus one, so the row at
                                // adapter position 3 reports index 2.
                                it.onSwitchOn(helper.adapterPosition - 1)
                            } else {
                                it.onSwitchOff(helper.adapterPosition - 1)
                            }
                        }
                    }
                }

            }
            else -> {

            }
        }
    }

    private fun ignoreClick(view: View?) {
        //ignore
    }

    fun setListener(
        listener: IThingSwitchOnListener
    ) {
        this.listener = listener
    }
}

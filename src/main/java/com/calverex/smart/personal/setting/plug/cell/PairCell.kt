/*
 * Binds a switch row to the boolean preference default_active_device, which reads as true when
 * never set, and writes every toggle straight back to it.
 */
package com.calverex.smart.personal.setting.plug.cell

import android.content.Context
import android.widget.CompoundButton
import com.calverex.smart.android.base.utils.PreferencesUtil
import com.calverex.smart.archer.anno.ArcherCell
import com.calverex.smart.personal.setting.plug.R
import com.calverex.smart.personal.setting.plug.cell.base.SwitchSubTitleTextCell
import unnamed.PersonalSwitchCellViewHolder
import unnamed.SelectableLabelItem

@ArcherCell
class PairCell : SwitchSubTitleTextCell(), CompoundButton.OnCheckedChangeListener {

    override fun onBindViewHolder(holder: PersonalSwitchCellViewHolder) {
        val ctx: Context = holder.itemView.context
        // This key must match the one in onCheckedChanged, since reading and writing use separate
        // string literals.
        val autoPairPrefKey = "default_active_device"

        val model = SelectableLabelItem().apply {
            title = ctx.getString(R.string.A0)
            label = ctx.getString(R.string.z0)
            selected = PreferencesUtil.getBoolean(autoPairPrefKey, true)
        }
        holder.bind(model)

        holder.setSwitchListener(this)
    }

    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        val autoPairPrefKey = "default_active_device"
        PreferencesUtil.set(autoPairPrefKey, isChecked)
    }

    override fun onResume() {
        super.onResume()
        // Each resume registers this cell with containerControl after the base onResume has run.
        containerControl.register(this)
    }
}

/*
 * Renders a settings switch for device discovery, shown only when BusinessRequests reports
 * scanning as enabled. Binding reads a stored close flag and shows its negation, and toggling
 * writes the negation back, so the switch and the flag always stay opposite. Each resume rebinds
 * the cell from storage.
 */
package com.calverex.smart.personal.setting.plug.cell

import android.widget.CompoundButton
import com.calverex.smart.android.sec.storage.ThingSecurityPreferenceGlobalUtil
import com.calverex.smart.archer.anno.ArcherCell
import com.calverex.smart.personal.setting.plug.R
import com.calverex.smart.personal.setting.plug.cell.base.SwitchSubTitleTextCell
import unnamed.BusinessRequests
import unnamed.PersonalSwitchCellViewHolder
import unnamed.SelectableLabelItem

@ArcherCell
class ScanCell : SwitchSubTitleTextCell(), CompoundButton.OnCheckedChangeListener {
    companion object {
        // Stores whether discovery is turned off, so the switch state is inverted
        private const val KEY_SWITCH_SCAN_DEVICE = "home_device_discover_close"
    }

    override suspend fun show(): Boolean {
        return BusinessRequests.instance.isDeviceScanEnabled()
    }

    override fun onBindViewHolder(viewHolder: PersonalSwitchCellViewHolder) {
        val context = viewHolder.itemView.context

        val model = SelectableLabelItem().apply {
            title = context.getString(R.string.thing_scan_device)
            label = context.getString(R.string.thing_scan_device_desc)
            selected = !ThingSecurityPreferenceGlobalUtil.getBoolean(KEY_SWITCH_SCAN_DEVICE)
        }

        viewHolder.bind(model)
        viewHolder.setOnCheckedChangeListener(this)
    }

    override fun onCheckedChanged(compoundButton: CompoundButton, checked: Boolean) {
        // Checking the switch stores false, meaning discovery is not closed; unchecking stores
        // true.
        ThingSecurityPreferenceGlobalUtil.set(KEY_SWITCH_SCAN_DEVICE, !checked)
    }

    override fun onResume() {
        super.onResume()
        // Rebinding on resume picks up any change to the stored flag made while this screen was
        // not in front.
        containerControl.refreshCell(this)
    }
}

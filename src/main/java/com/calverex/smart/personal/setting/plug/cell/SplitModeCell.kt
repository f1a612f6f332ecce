/*
 * Controls whether the app may use a split-window layout, shown only on pads or foldables whose
 * system supports split screen. The choice is stored as an integer: the switch writes 1 for on and
 * 2 for off. Every toggle schedules a relaunch through PadDeviceChecker with a 1000 ms delay.
 */
package com.calverex.smart.personal.setting.plug.cell

import android.widget.CompoundButton
import com.calverex.smart.android.sec.storage.ThingSecurityPreferenceGlobalUtil
import com.calverex.smart.archer.anno.ArcherCell
import com.calverex.smart.personal.setting.plug.R
import com.calverex.smart.personal.setting.plug.cell.base.SwitchTextCell
import unnamed.DeviceUtils
import unnamed.DeviceCapabilities
import unnamed.PadDeviceChecker
import unnamed.ServiceLocator
import unnamed.SplitScreenUtil
import unnamed.SwitchItemBean
import unnamed.SwitchTextViewHolder

/**
 * @description support split mode configuration item
 */
@ArcherCell
class SplitModeCell : SwitchTextCell(), CompoundButton.OnCheckedChangeListener {

    override suspend fun show(): Boolean {
        return (DeviceUtils.isPad() || DeviceCapabilities.isFoldable(ServiceLocator.getApplication())) &&
            SplitScreenUtil.isSupportSplit(ServiceLocator.getApplication())
    }

    override fun onBindViewHolder(viewHolder: SwitchTextViewHolder) {
        viewHolder.bind(SwitchItemBean().also {
            it.setTitle(viewHolder.itemView.context.getString(R.string.split_mode))
            // Only the explicit off value 2 unchecks the switch; 1 or any other stored value shows
            // it checked.
            val canShowSupportSplitMode = ThingSecurityPreferenceGlobalUtil.getInt("app_support_split_window") != 2
            it.setChecked(canShowSupportSplitMode)
        })
        viewHolder.setOnCheckedChangeListener(this)
    }

    override fun onCheckedChanged(buttonView: CompoundButton, checked: Boolean) {
        ThingSecurityPreferenceGlobalUtil.set("app_support_split_window", if (checked) 1 else 2)
        // Turning the switch on for a pad that is not flagged as foldable also stores the pad UI
        // style flag. Turning it off leaves that flag untouched.
        if (checked && !ThingSecurityPreferenceGlobalUtil.getBoolean("is_foldable_device") && DeviceUtils.isPad()) {
            ThingSecurityPreferenceGlobalUtil.set("app_ui_style_pad", true)
        }
        PadDeviceChecker.relaunch(true, 1000L)
    }
}

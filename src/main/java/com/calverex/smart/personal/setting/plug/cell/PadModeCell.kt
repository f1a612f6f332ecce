/*
 * Toggles a pad-style UI preference stored under app_ui_style_pad and relaunches the app when it
 * changes. The cell binds the stored flag into the switch and listens on it itself.
 */
package com.calverex.smart.personal.setting.plug.cell

import android.widget.CompoundButton
import com.calverex.smart.android.sec.storage.ThingSecurityPreferenceGlobalUtil
import com.calverex.smart.archer.anno.ArcherCell
import com.calverex.smart.personal.setting.plug.R
import com.calverex.smart.personal.setting.plug.cell.base.SwitchTextCell
import unnamed.AppDeviceUtils
import unnamed.PadDeviceChecker
import unnamed.SwitchItemBean
import unnamed.SwitchTextViewHolder

/**
 * 平板模式开关
 */
@ArcherCell
class PadModeCell : SwitchTextCell(), CompoundButton.OnCheckedChangeListener {

    companion object {
        private const val KEY_PAD_UI_STYLE: String = "app_ui_style_pad"
    }

    /**
     * Shown on pad devices, and also on any device where the flag is already on, so the style can
     * still be switched off there.
     */
    override suspend fun show(): Boolean = AppDeviceUtils.isPad()
            || ThingSecurityPreferenceGlobalUtil.getBoolean(KEY_PAD_UI_STYLE)

    override fun onBindViewHolder(holder: SwitchTextViewHolder) {
        val ctx = holder.itemView.context
        val cellModel = SwitchItemBean().apply {
            title = ctx.getString(R.string.i1)
            isChecked = ThingSecurityPreferenceGlobalUtil.getBoolean(KEY_PAD_UI_STYLE)
        }
        holder.bind(cellModel)
        holder.setOnCheckedChangeListener(this)
    }

    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        // The flag is written before relaunch so the new value is already stored when relaunch
        // runs.
        ThingSecurityPreferenceGlobalUtil.set(KEY_PAD_UI_STYLE, isChecked)
        PadDeviceChecker.relaunch(true, 1000L)
    }
}

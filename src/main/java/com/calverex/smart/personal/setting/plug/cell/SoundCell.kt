/*
 * Binds a sound switch to the stored voice state preference and, on each toggle, reports an
 * analytics event before persisting the new value.
 */
package com.calverex.smart.personal.setting.plug.cell

import android.widget.CompoundButton
import com.calverex.smart.android.base.utils.PreferencesUtil
import com.calverex.smart.archer.anno.ArcherCell
import com.calverex.smart.personal.setting.plug.R
import com.calverex.smart.personal.setting.plug.cell.base.SwitchTextCell
import unnamed.CountryPickerTracker
import unnamed.SwitchItemBean
import unnamed.SwitchTextViewHolder

@ArcherCell
class SoundCell : SwitchTextCell(), CompoundButton.OnCheckedChangeListener {

    override fun onBindViewHolder(viewHolder: SwitchTextViewHolder) {
        viewHolder.bind(SwitchItemBean().also {
            it.setTitle(viewHolder.itemView.context.getString(R.string.sound_setting))

            // A missing preference shows the switch unchecked.
            val state = PreferencesUtil.getBoolean("setting_voice_state", false)

            it.setChecked(state)
        })
        viewHolder.setOnCheckedChangeListener(this)
    }

    override fun onCheckedChanged(buttonView: CompoundButton, checked: Boolean) {
        val params = HashMap<String, String>()
        // Tracked as a string flag: checked sends "1", unchecked sends "0".
        params["voice"] = if (checked) "1" else "0"
        CountryPickerTracker.trackEvent(buttonView.context, "setting_voice", params)
        // The same key is read in onBindViewHolder, so a later rebind reflects this write.
        PreferencesUtil.set("setting_voice_state", checked)
    }
}

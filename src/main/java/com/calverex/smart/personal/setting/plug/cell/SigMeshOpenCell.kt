/*
 * Offers a switch for local mesh, visible when the feature switch with the same key is on. The
 * checked state comes from a locally stored preference, but toggling only posts a
 * LocalMeshSwitchEvent carrying the new state on the SDK event bus. This cell writes no preference
 * itself.
 */
package com.calverex.smart.personal.setting.plug.cell

import android.widget.CompoundButton
import com.calverex.smart.android.base.utils.PreferencesUtil
import com.calverex.smart.archer.anno.ArcherCell
import com.calverex.smart.personal.setting.plug.R
import com.calverex.smart.personal.setting.plug.cell.base.SwitchTextCell
import com.calverex.smart.sdk.ThingSdk
import unnamed.FeatureSwitch
import unnamed.LocalMeshSwitchEvent
import unnamed.SwitchItemBean
import unnamed.SwitchTextViewHolder

/**
 * @description Local Mesh function switch configuration item
 */
@ArcherCell
class SigMeshOpenCell : SwitchTextCell(), CompoundButton.OnCheckedChangeListener {

    /**
     * Falls back to false when the preference is missing, so the switch then starts unchecked.
     */
    private fun isLocalMeshSupported(): Boolean {
        return PreferencesUtil.getBoolean("is_support_local_mesh", false)
    }

    override suspend fun show(): Boolean {
        return FeatureSwitch.isEnabled("is_support_local_mesh", false)
    }

    override fun onBindViewHolder(viewHolder: SwitchTextViewHolder) {
        viewHolder.bind(SwitchItemBean().also {
            it.setTitle(viewHolder.itemView.context.getString(R.string.sig_mesh_open))
            it.setChecked(isLocalMeshSupported())
        })
        viewHolder.setOnCheckedChangeListener(this)
    }

    override fun onCheckedChanged(buttonView: CompoundButton, checked: Boolean) {
        ThingSdk.getEventBus().post(LocalMeshSwitchEvent(checked))
    }
}

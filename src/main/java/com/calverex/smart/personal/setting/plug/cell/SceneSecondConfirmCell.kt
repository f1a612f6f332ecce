/*
 * Shows a switch that controls whether one-click scenes ask for a second confirmation before
 * running. The checked state is read from and written to StorageHelper under a single key with no
 * inversion, so the switch mirrors the stored value directly.
 */
package com.calverex.smart.personal.setting.plug.cell

import android.widget.CompoundButton
import com.calverex.smart.android.base.database.StorageHelper
import com.calverex.smart.archer.anno.ArcherCell
import com.calverex.smart.personal.setting.plug.R
import com.calverex.smart.personal.setting.plug.cell.base.SwitchSubTitleTextCell
import unnamed.PersonalSwitchCellViewHolder
import unnamed.SelectableLabelItem

@ArcherCell
class SceneSecondConfirmCell : SwitchSubTitleTextCell(),
    CompoundButton.OnCheckedChangeListener {
    companion object {
        private const val KEY_ONE_CLICK_SCENE_SECOND_CONFIRM_OPEN = "scene_one_click_execute_second_confirm_open"
    }

    /**
     * Returns true unconditionally, so visibility never depends on the account, region or device.
     */
    override suspend fun show(): Boolean {
        return true
    }

    override fun onBindViewHolder(viewHolder: PersonalSwitchCellViewHolder) {
        val context = viewHolder.itemView.context

        val model = SelectableLabelItem().also {
            it.title = context.getString(R.string.one_click_confirm)
            it.label = context.getString(R.string.one_click_confirm_tips)
            it.selected = isSecondConfirmOpen()
        }

        viewHolder.bind(model)
        viewHolder.setOnCheckedChangeListener(this)
    }

    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        setSecondConfirmOpen(isChecked)
    }

    /**
     * Defaults to true when nothing has been stored, so confirmation is on until the user turns it
     * off.
     */
    private fun isSecondConfirmOpen(): Boolean {
        return StorageHelper.getBooleanValue(KEY_ONE_CLICK_SCENE_SECOND_CONFIRM_OPEN, true)
    }

    private fun setSecondConfirmOpen(secondConfirmOpen: Boolean) {
        StorageHelper.setBooleanValue(KEY_ONE_CLICK_SCENE_SECOND_CONFIRM_OPEN, secondConfirmOpen)
    }
}

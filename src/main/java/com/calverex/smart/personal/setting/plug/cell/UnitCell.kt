/*
 * Shows the current temperature unit as a subtitle and lets the user change it through a
 * single-choice dialog. On create, the cell asks the user service to refresh user info and, on
 * success, maps the account's tempUnit (1 Celsius, 2 Fahrenheit) into TemperatureUnitUtils before
 * rebinding. A choice in the dialog goes to UnitChooseListener, then to UnitUpdateCallback, which
 * stores the unit and refreshes this cell.
 */
package com.calverex.smart.personal.setting.plug.cell

import android.content.Context
import android.text.TextUtils
import com.calverex.smart.android.user.bean.User
import com.calverex.smart.archer.anno.ArcherCell
import com.calverex.smart.personal.setting.plug.R
import com.calverex.smart.personal.setting.plug.cell.base.SubTitleClickableCell
import com.calverex.smart.sdk.api.IResultCallback
import com.calverex.smart.uispecs.component.util.FamilyDialogUtils
import unnamed.CloudProjectItemBean
import unnamed.TemperatureUnitUtils
import unnamed.TextCellViewHolder
import unnamed.ThingUserProvider

@ArcherCell
class UnitCell : SubTitleClickableCell() {

    override fun onBindViewHolder(viewHolder: TextCellViewHolder) {
        val context = viewHolder.itemView.context

        val model = CloudProjectItemBean().also {
            it.setTitle(context.getString(R.string.temperature_unit))
            // The subtitle is whatever unit string TemperatureUnitUtils currently holds; both
            // update paths keep that string in sync.
            it.setSubTitle(TemperatureUnitUtils.getTempUnit())
        }

        viewHolder.bind(model)
        viewHolder.itemView.setOnClickListener { onUnitClicked(context) }
    }

    private fun onUnitClicked(context: Context) {
        showUnitDialog(context)
    }

    override fun onCreate(context: Context?) {
        super.onCreate(context)
        ThingUserProvider.getThingUser()?.updateUserInfo(object : IResultCallback {
            override fun onSuccess() {
                var user: User? =
                    ThingUserProvider.getThingUser()?.user
                        ?: return
                // Any other tempUnit value leaves the stored unit and the cell as they are.
                if (user!!.tempUnit == 1) {
                    TemperatureUnitUtils.setTempUnit(TemperatureUnitUtils.CELSIUS)
                    containerControl.refreshCell(this@UnitCell)
                } else if (user.tempUnit == 2) {
                    TemperatureUnitUtils.setTempUnit(TemperatureUnitUtils.FAHRENHEIT)
                    containerControl.refreshCell(this@UnitCell)
                }
            }

            // Refresh failures are ignored, so the subtitle keeps the locally stored unit.
            override fun onError(code: String?, error: String?) {
            }
        })
    }

    private fun showUnitDialog(context: Context) {
        // The order matters: UnitChooseListener maps index 0 to Celsius and any other index to
        // Fahrenheit, and UnitUpdateCallback stores the entry at the chosen index.
        val selectItems = arrayOf("\u2103", "\u2109")
        var checkItem = 0
        for (index in 0 until selectItems.size) {
            if (TextUtils.equals(selectItems[index], TemperatureUnitUtils.getTempUnit())) {
                checkItem = index
                break
            }
        }
        FamilyDialogUtils.showSingleChooseDialog(
            context,
            selectItems,
            UnitChooseListener(context, selectItems, this)
        )
    }
}

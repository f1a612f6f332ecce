/*
 * Turns the dialog choice into a temperature unit, with index 0 as Celsius and any other index as
 * Fahrenheit. It then asks the current user to save that unit and forwards the labels and index to
 * UnitUpdateCallback. With no current user, or on cancel, nothing happens.
 */
package com.calverex.smart.personal.setting.plug.cell

import android.content.Context
import com.calverex.smart.sdk.enums.TempUnitEnum
import com.calverex.smart.uispecs.component.util.FamilyDialogUtils
import unnamed.ThingUserProvider

class UnitChooseListener(
    private val context: Context,
    private val ss: Array<String>,
    private val cell: UnitCell
) : FamilyDialogUtils.SingleChooseListener {

    override fun onCancelClick() {
        // nothing to do
    }

    override fun onChoose(checkItem: Int) {
        val unit = if (checkItem == 0) TempUnitEnum.Celsius else TempUnitEnum.Fahrenheit
        ThingUserProvider.getThingUser()?.let {
            it.setTempUnit(
                unit,
                UnitUpdateCallback(context, ss, checkItem, cell)
            )
        }
    }

}

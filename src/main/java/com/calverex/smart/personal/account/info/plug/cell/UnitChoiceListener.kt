/*
 * Turns the index picked in the unit dialog into a temperature unit enum and asks the current user
 * to switch to it, passing the index and unit strings to UnitUpdateCallback for the follow-up.
 */
package com.calverex.smart.personal.account.info.plug.cell

import android.content.Context
import com.calverex.smart.sdk.enums.TempUnitEnum
import com.calverex.smart.uispecs.component.util.FamilyDialogUtils
import unnamed.ThingUserProvider

class UnitChoiceListener(
    private val context: Context,
    private val ss: Array<String>,
    private val cell: PersonalInfoUnitCell
) : FamilyDialogUtils.SingleChooseListener {
    override fun onChoose(index: Int) {
        val tempUnitEnum = when (index) {
            // Index 0 means Celsius and every other index means Fahrenheit, which follows the
            // order of the array built in PersonalInfoUnitCell; with no current user, no request
            // is sent.
            0 -> TempUnitEnum.Celsius
            else -> TempUnitEnum.Fahrenheit
        }
        val callback = UnitUpdateCallback(context, ss, index, cell)
        ThingUserProvider.getUser()?.setTempUnit(tempUnitEnum, callback)
    }

    override fun onCancelClick() {
        // Nothing
    }
}

/*
 * Shows the stored temperature unit as a subtitle and, on tap, opens a single-choice dialog
 * offering Celsius and Fahrenheit. UnitChoiceListener sends the choice to the user provider, and
 * UnitUpdateCallback saves the new unit and refreshes this cell.
 */
package com.calverex.smart.personal.account.info.plug.cell

import android.content.Context
import android.text.TextUtils
import android.view.View
import com.calverex.smart.archer.anno.ArcherCell
import com.calverex.smart.personal.account.info.plug.cell.base.SubTitleClickableCell
import com.calverex.smart.personal.setting.plug.R
import com.calverex.smart.uispecs.component.util.FamilyDialogUtils
import unnamed.CloudProjectItemBean
import unnamed.TempUnitUtils
import unnamed.TextCellViewHolder

@ArcherCell
class PersonalInfoUnitCell : SubTitleClickableCell(), View.OnClickListener {
    override fun onClick(v: View) {
        val context = v.context
        showUnitDialog(context)
    }

    override fun onBindViewHolder(viewHolder: TextCellViewHolder) {
        val context = viewHolder.itemView.context
        val bean = CloudProjectItemBean().apply {
            title = context.getString(R.string.stringUnit)
            subtitle = TempUnitUtils.getTempUnit()
        }
        viewHolder.bind(bean)
        viewHolder.itemView.setOnClickListener(this)
    }

    private fun showUnitDialog(context: Context) {
        val units = arrayOf(
            TempUnitUtils.UNIT_CELSIUS,
            TempUnitUtils.UNIT_FAHRENHEIT
        )
        // Walks the array to find the stored unit's position; with no match the loop ends at
        // units.size, which is 2.
        var selectedIndex = 0
        while (selectedIndex < units.size) {
            if (TextUtils.equals(units[selectedIndex], TempUnitUtils.getTempUnit())) {
                break
            }
            selectedIndex++
        }
        // The listener receives the same units array, so the tapped position can be turned back
        // into its unit string.
        FamilyDialogUtils.showSingleChooseDialog(
            context,
            units,
            UnitChoiceListener(context, units, this)
        )
    }
}

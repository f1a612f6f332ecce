/*
 * Adds a personal-center row showing a call label followed by a phone number taken from string
 * resources. Tapping the row offers that number in a single-choice dialog, and choosing it opens
 * the dialer. onBindViewHolder fills phoneNumber, which onClick later reads. show always returns
 * true.
 */
package com.calverex.smart.business.personal.cell

import android.content.Intent
import android.net.Uri
import android.view.View
import com.calverex.smart.archer.anno.ArcherCell
import com.calverex.smart.business.R
import com.calverex.smart.personal.center.plug.cell.base.PersonalTabCell
import com.calverex.smart.uispecs.component.util.FamilyDialogUtils
import unnamed.CellItemModel
import unnamed.PersonalTabCellViewHolder

@ArcherCell
class PhoneCallCell : PersonalTabCell("littlelf_center_phone_call") , View.OnClickListener {
    /**
     * Empty until the first bind, so a tap before binding would offer an empty entry.
     */
    private var phoneNumber = ""

    override fun onClick(view: View) {
        FamilyDialogUtils.showSingleChooseDialog(view.context, view.context.getString(R.string.businessStringK), view.context.getString(R.string.businessStringI), arrayOf(phoneNumber), object : FamilyDialogUtils.SingleChooseListener {
            override fun onChoose(position: Int) {
                // The dialog lists only phoneNumber, so index 0 is that number. ACTION_DIAL opens
                // the dialer prefilled and does not place the call.
                if (position == 0) {
                    val intent = Intent(Intent.ACTION_DIAL)
                    intent.data = Uri.parse("tel:$phoneNumber")
                    view.context.startActivity(intent)
                }
            }

            override fun onCancelClick() {}
        })
    }

    override fun onBindViewHolder(holder: PersonalTabCellViewHolder) {
        // Re-read from resources on every bind, so it follows the current locale.
        phoneNumber = holder.itemView.context.getString(R.string.businessStringF)
        var item = CellItemModel()
        item.setTitle(holder.itemView.context.getString(R.string.businessStringN) + phoneNumber)
        item.setIconRes(R.drawable.littlelf_call)
        holder.bindItem(item)
        holder.itemView.setOnClickListener(this)
    }

    override suspend fun show(): Boolean {
        return true
    }


}

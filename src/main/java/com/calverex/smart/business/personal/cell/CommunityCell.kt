/*
 * Adds a community row to the personal tab that starts CommunityActivity when tapped. Whether the
 * row shows depends only on the running application's package name. Binding sets the title and
 * icon and makes this cell the click listener.
 */
package com.calverex.smart.business.personal.cell

import android.content.Intent
import android.view.View
import com.calverex.smart.archer.anno.ArcherCell
import com.calverex.smart.business.R
import com.calverex.smart.business.personal.ui.CommunityActivity
import com.calverex.smart.personal.center.plug.cell.base.PersonalTabCell
import com.calverex.smart.sdk.ThingSdk
import unnamed.CellItemModel
import unnamed.PersonalTabCellViewHolder

@ArcherCell
class CommunityCell : PersonalTabCell("littlelf_center_community"),
    View.OnClickListener {
    override fun onClick(view: View) {
        // An explicit Intent names the activity class, so Router is not involved here. The cells
        // that open routes or URLs go through Router instead.
        view.context.startActivity(Intent(view.context, CommunityActivity::class.java))
    }

    override fun onBindViewHolder(viewHolder: PersonalTabCellViewHolder) {
        val item = CellItemModel()
        item.setTitle(viewHolder.itemView.context.getString(R.string.personal_community))
        item.setIconRes(R.drawable.littlelf_community)
        viewHolder.bind(item)
        viewHolder.itemView.setOnClickListener(this)
    }

    override suspend fun show(): Boolean {
        // Hidden in the app with this package name
        return ThingSdk.getApplication().packageName != "com.example.smarthome"
    }

}

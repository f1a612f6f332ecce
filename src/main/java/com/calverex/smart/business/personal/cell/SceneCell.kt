/*
 * Adds an always-visible scene row to the personal center. Tapping it routes to the sceneHome page
 * through Router.
 */
package com.calverex.smart.business.personal.cell

import android.view.View
import com.calverex.smart.archer.anno.ArcherCell
import com.calverex.smart.business.R
import com.calverex.smart.personal.center.plug.cell.base.PersonalTabCell
import unnamed.CellItemModel
import unnamed.PersonalTabCellViewHolder
import unnamed.Router

@ArcherCell
class SceneCell : PersonalTabCell("littlelf_center_scene"), View.OnClickListener {

    override fun onClick(view: View) {
        val url = Router.buildUrl(view.context, "sceneHome")
        Router.send(url)
    }

    /**
     * Title and icon come from business-module resources. The cell is its own click listener, so
     * each rebind replaces the previous listener with the same object.
     */
    override fun onBindViewHolder(holder: PersonalTabCellViewHolder) {
        val model = CellItemModel()
        model.setTitle(holder.itemView.context.getString(R.string.businessStringP))
        model.setIconRes(R.drawable.littlelf_scene)
        holder.bindItem(model)
        holder.itemView.setOnClickListener(this)
    }

    override suspend fun show(): Boolean {
        return true
    }


}

/*
 * Settings row that shows when the "is_support_gateway_topology" switch is on. Its title comes
 * from a string resource. The cell is its own click listener for the whole row and opens a fixed
 * mini-app route.
 */
package com.calverex.smart.personal.setting.plug.cell

import android.content.Context
import android.view.View
import com.calverex.smart.archer.anno.ArcherCell
import com.calverex.smart.personal.setting.plug.R
import com.calverex.smart.personal.setting.plug.cell.base.ClickableTextCell
import unnamed.CellModel
import unnamed.CellViewHolder
import unnamed.FeatureSwitch
import unnamed.Router

@ArcherCell
class GatewayTopologyCell : ClickableTextCell(), View.OnClickListener {

    override suspend fun show(): Boolean {

        // If the switch is unset the default of false applies, so the row stays hidden.
        return FeatureSwitch.getBoolean("is_support_gateway_topology", false)
    }

    override fun onBindViewHolder(viewHolder: CellViewHolder) {
        val context: Context = viewHolder.itemView.context
        val cellModel = CellModel()
        cellModel.setTitle(context.getString(R.string.gateway_topology))
        viewHolder.bind(cellModel)
        viewHolder.itemView.setOnClickListener(this)
    }

    override fun onClick(view: View) {
        // The route is built from the clicked view's context, which is the one the row was bound
        // with.
        Router.navigate(view.context, "ThingSmart://miniApp?url=godzilla://<GATEWAY_TOPOLOGY_MINI_APP_ID>")
    }
}

/*
 * Settings row shown when the "is_support_local_cloud_setting" switch is on. Tapping it opens a
 * mini-app route with the current home id added as the homeId parameter. The id is read at click
 * time, not at bind time, so it reflects the home that is current when the user taps.
 */
package com.calverex.smart.personal.setting.plug.cell

import android.content.Context
import com.calverex.smart.archer.anno.ArcherCell
import com.calverex.smart.common.ktx.serviceOf
import com.calverex.smart.commonbiz.api.family.AbsFamilyService
import com.calverex.smart.personal.setting.plug.R
import com.calverex.smart.personal.setting.plug.cell.base.ClickableTextCell
import unnamed.CellModel
import unnamed.CellViewHolder
import unnamed.FeatureSwitch
import unnamed.Router

@ArcherCell
class LocalCloudSettingCell : ClickableTextCell() {

    private fun getHomeId(): Long {
        // Returns 0 when the lookup yields null, giving a route that ends in "homeId=0".
        return serviceOf(AbsFamilyService::class)?.getCurrentHomeId() ?: 0
    }

    override fun onBindViewHolder(viewHolder: CellViewHolder) {
        val context: Context = viewHolder.itemView.context
        val cellModel = CellModel()
        cellModel.setTitle(context.getString(R.string.local_cloud_setting))
        viewHolder.bind(cellModel)
        viewHolder.itemView.setOnClickListener {
            Router.navigate(context, "ThingSmart://miniApp?url=godzilla://<LOCAL_CLOUD_MINI_APP_ID>?homeId=" + getHomeId())
        }
    }

    override suspend fun show(): Boolean {
        // Hidden by default when the switch is unset.
        return FeatureSwitch.getBoolean("is_support_local_cloud_setting", false)
    }
}

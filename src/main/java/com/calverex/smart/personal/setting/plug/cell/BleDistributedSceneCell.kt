/*
 * Settings cell for the distributed scene page, shown only when the "is_support_distributed_scene"
 * feature switch is on; the switch defaults to off. A tap opens a mini-app URL whose roomId
 * parameter is the integer stored under "light_scene_switch_roomId" in the secure preferences.
 */
package com.calverex.smart.personal.setting.plug.cell

import android.content.Context
import android.view.View
import com.calverex.smart.android.sec.storage.ThingSecurityPreferenceGlobalUtil
import com.calverex.smart.archer.anno.ArcherCell
import com.calverex.smart.personal.setting.plug.R
import com.calverex.smart.personal.setting.plug.cell.base.ClickableTextCell
import unnamed.CellModel
import unnamed.CellViewHolder
import unnamed.FeatureSwitch
import unnamed.Router

/**
 * @description 蓝牙分布式联动
 */
@ArcherCell
class BleDistributedSceneCell: ClickableTextCell() {
    override fun onBindViewHolder(viewHolder: CellViewHolder) {
        val context: Context = viewHolder.itemView.context
        val model = CellModel()
        model.setTitle(context.getString(R.string.ble_distributed_scene_title))
        viewHolder.bind(model)
        viewHolder.itemView.setOnClickListener { v: View? ->
            openDistributedScene(context, v)
        }
    }

    override suspend fun show(): Boolean {
        return FeatureSwitch.isEnabled("is_support_distributed_scene", false)
    }

    /**
     * 打开分布式联动页面
     *
     * @param context 上下文环境
     */
    private fun openDistributedScene(context: Context, v: View?) {
        // The room id is read at tap time, so a value stored after the row was bound is still the
        // one used.
        Router.openUrl(context, ("ThingSmart://miniApp?url=godzilla://ty7gqqbwrp7dhzjht2?roomId="
                + ThingSecurityPreferenceGlobalUtil
            .getInt(
                "light_scene_switch_roomId"
            )))
    }
}

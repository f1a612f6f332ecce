/*
 * Adds a tappable entry, shown when the Zigbee distributed scene feature switch is on, that opens
 * a mini app route. The room id is read from secure preferences at tap time rather than at bind
 * time, so it reflects the latest stored value.
 */
package com.calverex.smart.personal.setting.plug.cell

import android.content.Context
import com.calverex.smart.android.sec.storage.ThingSecurityPreferenceGlobalUtil
import com.calverex.smart.archer.anno.ArcherCell
import com.calverex.smart.personal.setting.plug.R
import com.calverex.smart.personal.setting.plug.cell.base.ClickableTextCell
import unnamed.CellModel
import unnamed.CellViewHolder
import unnamed.FeatureSwitch
import unnamed.Router

/**
 * Zigbee Distributed Scene Configuration
 */
@ArcherCell
class ZigbeeDistributedSceneCell : ClickableTextCell() {

    override suspend fun show(): Boolean {
        return FeatureSwitch.isEnabled("is_support_distributed_scene_zigbee", false)
    }

    override fun onBindViewHolder(viewHolder: CellViewHolder) {
        val context = viewHolder.itemView.context

        val model = CellModel().also {
            it.setTitle(context.getString(R.string.zigbee_distributed_scene))
        }

        viewHolder.bind(model)
        viewHolder.itemView.setOnClickListener { openDistributedScene(context) }
    }

    private fun openDistributedScene(context: Context) {
        // Read on each tap and inserted unchanged into the query, next to a fixed sceneType.
        val roomId = ThingSecurityPreferenceGlobalUtil.getInt("light_scene_switch_roomId")
        Router.openUrl(
            context,
            "ThingSmart://miniApp?url=godzilla://ty7gqqbwrp7dhzjht2?roomId=${roomId}&sceneType=7"
        )
    }
}

/*
 * Shows the pro rights of the latest DIY home model as a list of goods. Each model from the event
 * bus replaces the stored one and asks the container to refresh. show() then decides whether the
 * cell is visible, and onBindViewHolder passes the rights to the view holder. The cell registers
 * on the event bus in onCreate and unregisters in onDestroy.
 */
package com.calverex.smart.personal.setting.plug.cell.diyHome

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import com.calverex.smart.personal.setting.plug.R
import com.calverex.smart.personal.setting.plug.cell.diyHome.event.IDIYHomeModeEvent
import com.calverex.smart.sdk.ThingSdk
import unnamed.AgreementSettings
import unnamed.DiyHomeModel
import unnamed.FeatureSwitch
import unnamed.GoodsViewHolder

/**
 * Pro mode goods list; shown only when enabled, diyHomeMode is "2" and the model has pro rights.
 */
@com.calverex.smart.archer.anno.ArcherCell
class DiyHomeProModeGoodsCell : com.calverex.smart.personal.setting.plug.cell.base.BaseArcherCell<GoodsViewHolder>(),
    IDIYHomeModeEvent {
    private var model: DiyHomeModel? = null

    override fun onCreateViewHolder(parent: ViewGroup): GoodsViewHolder {
        val root = LayoutInflater.from(parent.context)
            .inflate(R.layout.diy_home_pro_mode_goods_cell, parent, false)
        return GoodsViewHolder(root)
    }

    override fun onBindViewHolder(viewHolder: GoodsViewHolder) {
        // A new ArrayList is passed, so the holder gets its own copy. Nothing is bound when the
        // model or its rights are null.
        model?.proRights?.let { viewHolder.bindData(ArrayList(it)) }
    }

    override suspend fun show(): Boolean {
        val proMember = AgreementSettings.instance.isEnabled()
        // A missing value gives "", which fails the "2" check and hides the cell.
        val diyHomeMode = FeatureSwitch.getString("diyHomeMode","")
        return proMember && diyHomeMode == "2" &&
                !model?.proRights.isNullOrEmpty()
    }

    override fun onCreate(context: Context?) {
        super.onCreate(context)
        ThingSdk.getEventBus().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        ThingSdk.getEventBus().unregister(this)
    }

    override fun onEventMainThread(model: DiyHomeModel) {
        // Unlike the switch cell, this cell accepts every event, so the latest model always wins.
        this.model = model
        containerControl.onCellUpdated(this)
    }

}

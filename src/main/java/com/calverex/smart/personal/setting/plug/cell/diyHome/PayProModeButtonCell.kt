/*
 * Shows a button that opens the whole-house pay pro mode flow, titled by whether the mode is
 * already paid. It is visible only when the agreement is accepted, the "diyHomeMode" feature
 * switch equals "2" and a DiyHomeModel has arrived. The model comes through the SDK event bus,
 * registered in onCreate and unregistered in onDestroy. New events and onResume both refresh the
 * cell, which re-runs show() and bind.
 */
package com.calverex.smart.personal.setting.plug.cell.diyHome

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.calverex.smart.archer.anno.ArcherCell
import com.calverex.smart.common.ktx.serviceOf
import com.calverex.smart.home.adv.api.service.AbsWholeHouseService
import com.calverex.smart.personal.setting.plug.R
import com.calverex.smart.personal.setting.plug.cell.base.BaseArcherCell
import com.calverex.smart.personal.setting.plug.cell.diyHome.event.IDIYHomeModeEvent
import com.calverex.smart.sdk.ThingSdk
import com.calverex.smart.theme.ThingTheme
import unnamed.AgreementSettings
import unnamed.ContextDeviceUtils
import unnamed.DiyHomeModel
import unnamed.FeatureSwitch
import unnamed.ItemViewHolder
import unnamed.TextCellModel

@ArcherCell
class PayProModeButtonCell : BaseArcherCell<ItemViewHolder>(), View.OnClickListener,
    IDIYHomeModeEvent {

    /**
     * Null until the first event, which keeps the cell hidden.
     */
    private var data: DiyHomeModel? = null

    override fun onCreate(context: Context?) {
        super.onCreate(context)
        ThingSdk.getEventBus().register(this)

    }

    override fun onDestroy() {
        super.onDestroy()
        ThingSdk.getEventBus().unregister(this)
    }

    override fun onEventMainThread(model: DiyHomeModel) {
        this.data = model
        containerControl.refreshCell(this)
    }

    override fun onResume() {
        super.onResume()
        // Re-runs show(), which reads the agreement and feature switch afresh on each call.
        containerControl.refreshCell(this)
    }

    override suspend fun show(): Boolean {
        val agree = AgreementSettings.isAgreed()
        val mode = FeatureSwitch.getString("diyHomeMode", "")
        // Example: agree true with mode "1", or with the default "" when the switch is unset,
        // returns false.
        return (agree && mode == "2"
                && data != null)
    }

    override fun onBindViewHolder(viewHolder: ItemViewHolder) {
        viewHolder.getTitleView()?.setOnClickListener(this@PayProModeButtonCell)
        // Two identical colour stops give a solid m1 fill with rounded corners.
        viewHolder.getTitleView()?.background = GradientDrawable(
            GradientDrawable.Orientation.TOP_BOTTOM,
            intArrayOf(
                ThingTheme.m1,
                ThingTheme.m1
            )
        ).apply {
            // 8 dp converted to pixels for the title view's context.
            cornerRadius = ContextDeviceUtils.dp2Px(viewHolder.getTitleView()?.context, 8f)
        }

        // Missing model or modeData counts as unpaid, so the buy title is shown.
        val purchased = data?.modeData?.isPaid ?: false

        val item = TextCellModel().apply {
            // Title stays null if the title view or its context is missing.
            title = viewHolder.getTitleView()?.context?.let {
                if (!purchased) {
                    it.getString(R.string.pay_pro_mode_buy)
                } else {
                    it.getString(R.string.pay_pro_mode_purchased)
                }
            }
        }
        viewHolder.bindData(item)
    }

    /**
     * Not attached to parent here; the container adds the view itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup): ItemViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.cell_pay_pro_mode_button, parent, false)
        return ItemViewHolder(view)
    }

    override fun onClick(v: View?) {
        v?.context?.let {
            // Does nothing when the whole-house service cannot be found.
            serviceOf(AbsWholeHouseService::class)?.goToPayProMode(it)
        }
    }
}

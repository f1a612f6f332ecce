/*
 * Shows a settings row whose switch turns the DIY home "add home" option on or off. Flipping the
 * switch calls the repository's updateConfig under a loading dialog. On success it records the new
 * state in BusinessRequests; on failure it reverts the switch and shows the error. The cell keeps
 * the latest DiyHomeModel, which arrives through the SDK event bus between onCreate and onDestroy.
 * Each new model asks the container to redraw the row, and that model drives the switch state, the
 * dimming and whether the row is shown.
 */
package com.calverex.smart.personal.setting.plug.cell.diyHome

import android.content.Context
import android.widget.CompoundButton
import com.calverex.smart.archer.anno.ArcherCell
import com.calverex.smart.home.adv.api.service.AbsWholeHouseService
import com.calverex.smart.personal.setting.plug.cell.base.SwitchSubTitleTextCell
import com.calverex.smart.personal.setting.plug.cell.diyHome.event.IDIYHomeModeEvent
import com.calverex.smart.sdk.ThingSdk
import com.calverex.smart.uispecs.component.SwitchButton
import unnamed.ActivityStack
import unnamed.PersonalSwitchCellViewHolder
import unnamed.DiyHomeModel
import unnamed.DiyHomeRepository
import unnamed.ErrorMessageUtils
import unnamed.GlobalLoadingDialog
import unnamed.SelectableLabelItem
import unnamed.ServiceManager
import unnamed.BusinessRequests

@ArcherCell
class DiyHomeModeAddHomeCell: SwitchSubTitleTextCell(), CompoundButton.OnCheckedChangeListener, IDIYHomeModeEvent {
    companion object

    /**
     * Built lazily, so the repository is created on the first toggle and then reused.
     */
    private val helper by lazy {
        DiyHomeRepository()
    }
    /**
     * Stays null until the first bus event; every read falls back to false, so the row is
     * unchecked, disabled and hidden until then.
     */
    private var model: DiyHomeModel? = null
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        // Both callbacks below hide this dialog, so it stays up only while the request is pending.
        GlobalLoadingDialog.showLoading(ActivityStack.getTopActivity())
        helper.updateConfig(
            configCode = "device_home_page",
            enabled = isChecked,
            callback = {
                GlobalLoadingDialog.hideLoading()
                BusinessRequests.instance.setAddHomeEnabled(isChecked)
            },
            error = { errorCode, errorMessage ->
                // Put the switch back to its previous state
                (buttonView as SwitchButton).revertChecked()
                GlobalLoadingDialog.hideLoading()
                ErrorMessageUtils.showErrorMessage(
                    ActivityStack.getTopActivity(),
                    errorCode,
                    errorMessage
                )
            }
        )
    }

    override fun onCreate(context: Context?) {
        super.onCreate(context)
        // Registration lets onEventMainThread receive models; the matching unregister in onDestroy
        // stops events reaching a destroyed cell.
        ThingSdk.getEventBus().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        ThingSdk.getEventBus().unregister(this)
    }

    override fun onBindViewHolder(viewHolder: PersonalSwitchCellViewHolder) {
        val context = viewHolder.itemView.context
        viewHolder.bindItem(SelectableLabelItem().apply {
            title = context.getString(com.calverex.smart.personal.setting.plug.R.string.diy_home_add_home_title)
            label = context.getString(com.calverex.smart.personal.setting.plug.R.string.diy_home_add_home_desc)
            // A null model or a missing addHomeItem shows the switch as off.
            selected = model?.addHomeItem?.isChecked ?: false
        })
        viewHolder.bindListener(this)
        // The cell is dimmed and its switch disabled while DIY mode is off
        val enabled = model?.diyModeData?.isOpen ?: false
        val alpha = if(enabled) 1.0f else 0.2f
        viewHolder.getSwitchView().isEnabled = enabled
        viewHolder.getSwitchView().alpha = alpha
        viewHolder.getSubtitleView().alpha = alpha
        viewHolder.getTitleView().alpha = alpha
    }

    /**
     * Looks up the whole-house service by its class name on every call. A null model returns false
     * whatever the service reports.
     */
    override suspend fun show(): Boolean {
        val wholeHouseService = ServiceManager.getInstance()
            .findServiceByName(AbsWholeHouseService::class.java.name) as AbsWholeHouseService?
        return model?.addHomeItem?.isEnabled == true && wholeHouseService != null && wholeHouseService.isSupportWholeHouse
    }

    override fun onEventMainThread(model: DiyHomeModel) {
        this.model = model
        // Asks the container to rebind this cell so onBindViewHolder picks up the new model.
        containerControl.notifyCellChanged(this)
    }
}

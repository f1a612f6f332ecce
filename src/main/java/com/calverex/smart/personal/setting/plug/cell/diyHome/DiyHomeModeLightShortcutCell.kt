/*
 * Shows a settings row whose switch turns the room light shortcut on or off. The switch is checked
 * from the latest DiyHomeModel, which the cell receives through the SDK event bus. Toggling it
 * sends the new value through the repository's updateConfig under a loading dialog. On success it
 * saves the flag in BusinessRequests and refreshes device data if that service exists; on failure
 * it reverts the switch and reports the error. Unlike the add-home row, this row is never dimmed
 * or disabled. The whole-house service is looked up once, and show() uses it.
 */
package com.calverex.smart.personal.setting.plug.cell.diyHome

import android.content.Context
import android.widget.CompoundButton
import com.calverex.smart.archer.anno.ArcherCell
import com.calverex.smart.common.ktx.serviceOf
import com.calverex.smart.device.list.api.service.AbsDeviceDataService
import com.calverex.smart.home.adv.api.service.AbsWholeHouseService
import com.calverex.smart.personal.setting.plug.cell.base.SwitchSubTitleTextCell
import com.calverex.smart.personal.setting.plug.cell.diyHome.event.IDIYHomeModeEvent
import com.calverex.smart.sdk.ThingSdk
import com.calverex.smart.uispecs.component.SwitchButton
import unnamed.ActivityStack
import unnamed.BusinessRequests
import unnamed.PersonalSwitchCellViewHolder
import unnamed.DiyHomeModel
import unnamed.DiyHomeRepository
import unnamed.ErrorMessageUtils
import unnamed.GlobalLoadingDialog
import unnamed.SelectableLabelItem

@ArcherCell
class DiyHomeModeLightShortcutCell : SwitchSubTitleTextCell(), CompoundButton.OnCheckedChangeListener,
    IDIYHomeModeEvent {
    private val helper by lazy {
        DiyHomeRepository()
    }
    private var model: DiyHomeModel? = null
    /**
     * The lazy delegate caches its first result, including null, so a missing service is never
     * looked up again.
     */
    private val wholeHouseService: AbsWholeHouseService? by lazy {
        serviceOf<AbsWholeHouseService>()
    }

    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        GlobalLoadingDialog.showLoading(ActivityStack.getTopActivity())
        helper.updateConfig(
            configCode = "room_light_shortcut",
            enabled = isChecked,
            callback = {
                GlobalLoadingDialog.hideLoading()
                BusinessRequests.instance.setLightShortcutEnabled(isChecked)
                serviceOf<AbsDeviceDataService>()?.getDeviceDataApi()?.refresh()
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
        ThingSdk.getEventBus().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        ThingSdk.getEventBus().unregister(this)
    }

    override fun onBindViewHolder(viewHolder: PersonalSwitchCellViewHolder) {
        val context = viewHolder.itemView.context
        viewHolder.bindItem(SelectableLabelItem().apply {
            title = context.getString(com.calverex.smart.personal.setting.plug.R.string.diy_home_light_control_title)
            label = context.getString(com.calverex.smart.personal.setting.plug.R.string.diy_home_light_control_desc)
            // Without a model or a lightShortcutItem, the switch is drawn unchecked.
            selected = model?.lightShortcutItem?.isChecked ?: false
        })
        // This cell is the listener, so any toggle leads to onCheckedChanged above.
        viewHolder.bindListener(this)
    }

    override suspend fun show(): Boolean {
        // The `!!` is needed because a lazy delegated property cannot be smart-cast after the null
        // check; the check before it makes the call non-null.
        return model?.lightShortcutItem?.isEnabled == true &&
                wholeHouseService != null && wholeHouseService!!.isSupportWholeHouse
    }

    override fun onEventMainThread(model: DiyHomeModel) {
        this.model = model
        // Triggers a rebind, so onBindViewHolder uses the updated checked state.
        containerControl.notifyCellChanged(this)
    }
}

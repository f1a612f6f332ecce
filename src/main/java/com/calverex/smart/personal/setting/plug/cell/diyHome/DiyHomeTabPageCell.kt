/*
 * Shows a switch setting for the whole-home room tab, driven by the DiyHomeModel that arrives
 * through the SDK event bus. The model decides whether the cell is shown and whether the switch is
 * checked. The switch is dimmed and disabled unless the whole-house service reports both support
 * and pro mode. Flipping it opens a confirmation dialog. Confirming sends the new value through
 * the repository; cancelling or a failed update reverts the switch.
 */
package com.calverex.smart.personal.setting.plug.cell.diyHome

import android.content.Context
import android.widget.CompoundButton
import com.calverex.smart.archer.anno.ArcherCell
import com.calverex.smart.common.ktx.serviceOf
import com.calverex.smart.home.adv.api.service.AbsWholeHouseService
import com.calverex.smart.personal.setting.plug.R
import com.calverex.smart.personal.setting.plug.cell.base.SwitchSubTitleTextCell
import com.calverex.smart.personal.setting.plug.cell.diyHome.event.IDIYHomeModeEvent
import com.calverex.smart.sdk.ThingSdk
import com.calverex.smart.uispecs.component.SwitchButton
import com.calverex.smart.widget.common.dialog.ThingCommonDialog
import unnamed.ActivityStack
import unnamed.BusinessRequests
import unnamed.PersonalSwitchCellViewHolder
import unnamed.DiyHomeModel
import unnamed.DiyHomeRepository
import unnamed.ErrorMessageUtils
import unnamed.GlobalLoadingDialog
import unnamed.PadDeviceChecker
import unnamed.SelectableLabelItem

@ArcherCell
class DiyHomeTabPageCell : SwitchSubTitleTextCell(), CompoundButton.OnCheckedChangeListener,
    IDIYHomeModeEvent {

    companion object {
        /**
         * Config key passed to the repository's updateConfig.
         */
        private const val WHOLE_ROOM_TAB_CONFIG = "whole_home_room_tab"
    }

    /**
     * Holds the most recently built confirmation dialog; each toggle replaces it.
     */
    private var dialog: ThingCommonDialog? = null
    /**
     * Latest model from the event bus. Until the first event it is null, so show() returns false
     * and toggles are ignored.
     */
    private var data: DiyHomeModel? = null

    override fun onCreate(context: Context?) {
        super.onCreate(context)
        // Registers for onEventMainThread deliveries; must stay paired with the unregister in
        // onDestroy.
        ThingSdk.getEventBus().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        ThingSdk.getEventBus().unregister(this)
    }

    /**
     * Built lazily, on the first confirmed update.
     */
    private val roomTabRepo: DiyHomeRepository by lazy { DiyHomeRepository() }

    override suspend fun show(): Boolean {
        // Hidden when there is no model or the model has no toggleItem.
        return data?.toggleItem?.isShown ?: false
    }

    override fun onEventMainThread(model: DiyHomeModel) {
        this.data = model
        // Refreshing the cell re-runs show() and onBindViewHolder with the new model.
        containerControl.refreshCell(this)
    }

    override fun onBindViewHolder(viewHolder: PersonalSwitchCellViewHolder) {
        val context = viewHolder.itemView.context
        val itemResource = SelectableLabelItem().apply {
            title = context.getString(R.string.diy_home_room_tab_title)
            label = context.getString(R.string.diy_home_room_tab_desc)
            // A missing model or toggleItem shows as unchecked.
            selected = data?.toggleItem?.isChecked ?: false
        }
        viewHolder.bindItem(itemResource)
        // Attached after bindItem has set the checked state, so later toggles reach
        // onCheckedChanged.
        viewHolder.setListener(this)

        // 判断是否支持全屋
        val isSupport = serviceOf(AbsWholeHouseService::class)?.isSupportWholeHouse()
            ?: false
        // 判断是否开启全屋
        val isFullDwelling = serviceOf(AbsWholeHouseService::class)
            ?.isWholeHouseProMode()
            ?: false
        // 判断是否支持全屋模式
        val isFullDwellingEnabled = isSupport && isFullDwelling
        // Example: support true but pro mode false gives isFullDwellingEnabled false, so the
        // switch is disabled and alpha is 0.2.
        val alpha = if (isFullDwellingEnabled) {
            1.0f
        } else {
            0.2f
        }

        viewHolder.switchView?.let {
            it.isEnabled = isFullDwellingEnabled
            it.alpha = alpha
        }
        viewHolder.subTitleView?.alpha = alpha
        viewHolder.iconView?.alpha = alpha
    }

    private fun updateRoomTab(isChecked: Boolean, button: SwitchButton?, block: (Boolean) -> Unit) {
        GlobalLoadingDialog.show(ActivityStack.currentActivity())
        // Takes a success callback and a failure callback that receives a code and an error. On
        // failure it reverts the switch, hides loading, shows the error and reports false to
        // block.
        roomTabRepo.updateConfig(WHOLE_ROOM_TAB_CONFIG, isChecked, {
            GlobalLoadingDialog.dismiss()
            // The new value is saved locally only after the server update succeeds.
            BusinessRequests.saveRoomTab(isChecked)
            block(true)
        }, { code, error ->
            button?.revertChecked()
            GlobalLoadingDialog.dismiss()
            ErrorMessageUtils.showError(ActivityStack.currentActivity(), code, error)
            block(false)
        })
    }


    /**
     * Does nothing when button is null. The dialog cannot be dismissed by back or an outside
     * touch, so the user must pick cancel or confirm.
     */
    private fun showConfirmDialog(isChecked: Boolean, button: SwitchButton?) {
        button?.let {
            val context = it.context
            dialog = ThingCommonDialog.Builder(context)
                .setTitle(context.getString(R.string.diy_home_room_tab_dialog_title))
                .setNegativeButton(
                    context.getString(com.calverex.smart.base.R.string.cancel)
                ) { dialog, _ ->
                    it.revertChecked()
                    // The switch is already reverted, so dismissing here leaves the config
                    // untouched.
                    dialog.dismiss()
                }
                .setPositiveButton(context.getString(R.string.dialog_confirm)) { dialog, _ ->
                    updateRoomTab(isChecked, it) { isSuccess ->
                        dialog.dismiss()
                        // The dialog closes on either outcome; PadDeviceChecker.relaunch is called
                        // only after a successful update.
                        if (isSuccess) {
                            PadDeviceChecker.relaunch(true, 500)
                        }
                    }
                }
                .setCancelable(false)
                .setCanceledOnTouchOutside(false)
                .build()

            dialog?.showDialog()
        }
    }

    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        if (data == null) {
            return
        }
        // The cast requires that this listener is attached only to SwitchButton views.
        showConfirmDialog(isChecked, buttonView as SwitchButton)
    }
}

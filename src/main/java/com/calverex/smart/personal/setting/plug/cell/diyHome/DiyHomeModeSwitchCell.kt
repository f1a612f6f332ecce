/*
 * Shows a switch for the DIY home mode, sets its state from models sent on the event bus, and
 * sends the user's change to the server. Each model is stored in pendingModel, and the cell asks
 * its container to refresh; onBindViewHolder then sets the switch and makes this cell its
 * listener. Turning the switch on opens a confirmation dialog that the user cannot close by
 * tapping outside it. Turning it off goes through DiyHomeSaveDialogHelper. Both paths end in
 * sendWholeHomeMode, which reverts the switch if the request fails. The cell registers on the
 * event bus in onCreate and unregisters in onDestroy.
 */
package com.calverex.smart.personal.setting.plug.cell.diyHome

import android.app.Dialog
import android.content.Context
import android.widget.CompoundButton
import com.calverex.smart.personal.setting.plug.R
import com.calverex.smart.personal.setting.plug.cell.base.SwitchTextCell
import com.calverex.smart.personal.setting.plug.cell.diyHome.event.IDIYHomeModeEvent
import com.calverex.smart.sdk.ThingSdk
import com.calverex.smart.widget.common.dialog.ThingCommonDialog
import com.calverex.smart.widget.common.dialog.api.IThingCommonDialog
import unnamed.SwitchTextViewHolder as CellViewHolder
import unnamed.DiyHomeModel

@com.calverex.smart.archer.anno.ArcherCell
class DiyHomeModeSwitchCell : SwitchTextCell(),
    CompoundButton.OnCheckedChangeListener,
    IDIYHomeModeEvent {
    /**
     * Built on first use, so the repository only exists once a toggle sends a config change.
     */
    private val repository by lazy { unnamed.DiyHomeRepository() }
    /**
     * Kept so onEventMainThread can skip models while the enable confirmation is still on screen.
     */
    private var confirmDialog: ThingCommonDialog? = null
    // True while the disable confirmation is open; model updates are ignored meanwhile
    private var updating = false
    /**
     * Latest model from the event bus; it stays null until the first event, and while it is null
     * toggles do nothing and show() returns false.
     */
    private var pendingModel: DiyHomeModel? = null

    /**
     * Returns true only when the wrapped Dialog exists and is visible; a dialog that is null or
     * never built counts as not showing.
     */
    private fun isDialogShowing(dialog: ThingCommonDialog?): Boolean {
        val d: Dialog? = dialog?.getDialog()
        return d != null && d.isShowing
    }

    /**
     * Shows loading on the top activity, then updates the "whole_home_mode" config. On success it
     * saves the choice and passes true to callback; on error it reverts the switch, shows the
     * error and passes false. Loading is hidden on both paths.
     */
    private fun sendWholeHomeMode(isChecked: Boolean, buttonView: com.calverex.smart.uispecs.component.SwitchButton?, callback: (Boolean) -> Unit) {
        unnamed.HomeRoleHelper.showLoading(unnamed.ActivityStack.getTopActivity())

        repository.updateConfig(
            configCode = "whole_home_mode",
            enabled = isChecked,
            callback = { _ ->
                unnamed.BusinessRequests.saveWholeHomeMode(isChecked)
                unnamed.HomeRoleHelper.hideLoading()
                callback(true)
            },
            error = { errorCode, errorMsg ->
                // Revert the switch when the request fails
                buttonView?.revertChecked()
                unnamed.HomeRoleHelper.hideLoading()
                unnamed.ErrorMessageUtils.showError(unnamed.ActivityStack.getTopActivity(), errorCode, errorMsg)
                callback(false)
            }
        )
    }

    private fun handleUncheck(buttonView:CompoundButton) {
        // Set before the dialog opens, so an event that arrives during the confirmation cannot
        // rebind the switch to its old state.
        updating = true
        unnamed.DiyHomeSaveDialogHelper.showSaveDialog(buttonView as com.calverex.smart.uispecs.component.SwitchButton, {
            // Cleared in both the confirm and the cancel branch, so later model events are
            // accepted again.
            updating = false
            sendWholeHomeMode(false, buttonView) {
                // relaunch runs only when the server accepted the change.
                if (it) {
                    unnamed.PadDeviceChecker.relaunch(true, 500L)
                }
            }
        }, {
            updating = false
            buttonView.revertChecked()
        })
    }

    /**
     * Negative button of the enable dialog: it puts the switch back to its state before the tap
     * and then closes the dialog.
     */
    class CancelClickListener(private val button: com.calverex.smart.uispecs.component.SwitchButton) :
        IThingCommonDialog.OnClickListener {
        override fun onClick(dialog: IThingCommonDialog, which: Int) {
            button.revertChecked()
            dialog.dismiss()
        }
    }
    private fun showEnableDialog(isChecked:Boolean, buttonView: com.calverex.smart.uispecs.component.SwitchButton?) {
        // Without a view there is no context for the dialog, so the toggle is left as it is.
        val context = buttonView?.context ?: return
        confirmDialog = ThingCommonDialog.Builder(context)
            .setMessage(context.getString(R.string.diy_home_mode_enable_tip))
            .setCancelable(false)
            .setNegativeButton(
                context.getString(com.calverex.smart.base.R.string.cancel),
                CancelClickListener(buttonView)
            )
            .setPositiveButton(
                context.getString(R.string.diy_home_mode_enable_confirm),
                object : IThingCommonDialog.OnClickListener {
                    override fun onClick(dialog: IThingCommonDialog, which: Int) {
                            // The dialog is dismissed only after the request finishes, on success
                            // or failure, so model events stay ignored for the whole call.
                            sendWholeHomeMode(isChecked, buttonView) {
                                dialog.dismiss()
                                if (it) {
                                    unnamed.PadDeviceChecker.relaunch(true, 500L)
                                }
                            }
                    }
                }).setCanceledOnTouchOutside(false)
            .setCancelable(false).build()
        confirmDialog?.showDialog()

    }

    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        if(pendingModel == null) return
        if(isChecked) {
            showEnableDialog(isChecked,buttonView as com.calverex.smart.uispecs.component.SwitchButton)
        } else {
            handleUncheck(buttonView as com.calverex.smart.uispecs.component.SwitchButton)
        }
    }

    override suspend fun show(): Boolean {
        // A missing model, missing mode data or null isPaid all give false, which hides the cell.
        val isPaid = pendingModel?.modeData?.isPaid?.run { this } ?: false
        return  isPaid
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
        // Skipped models are not queued; the first event after the dialog closes sets the state.
        if (isDialogShowing(confirmDialog) || updating) return
        pendingModel = model
        containerControl.onCellUpdated(this)
    }

    override fun onBindViewHolder(viewHolder: CellViewHolder) {
        val context = viewHolder.itemView.context
        viewHolder.bindData(
            unnamed.SwitchItemBean().apply {
                setTitle(context.getString(R.string.diy_home_mode_switch_title))
                // With no model or no open flag, the switch is shown unchecked.
                setChecked(pendingModel?.modeData?.isOpen ?: false)
            }
        )
        viewHolder.setOnCheckedChangeListener(this)
    }

}

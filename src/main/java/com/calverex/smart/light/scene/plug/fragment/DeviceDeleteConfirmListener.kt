/*
 * Confirm and cancel handler for deleting the selected devices; both callbacks return true. On
 * confirm, the adapter leaves adjust mode, the view model deletes the selected items, and only
 * then is the selection cleared and reset.
 */
package com.calverex.smart.light.scene.plug.fragment

import com.calverex.smart.uispecs.component.dialog.BooleanConfirmAndCancelListener
import unnamed.AdjustMode

internal class DeviceDeleteConfirmListener(
    private val `fragment`: LightSceneStepNormalSceneFragment
) : BooleanConfirmAndCancelListener {
    public override fun onCancel(obj: Any?): Boolean {
        return true
    }

    public override fun onConfirm(obj: Any?): Boolean {
        `fragment`.mDeviceAdapter.setMode(AdjustMode.NONE)
        `fragment`.mDeviceAdapter.disableNoAction()
        // The selection is read here, before the clear and reset calls below run.
        `fragment`.viewModel.deleteDevices(`fragment`.mDeviceAdapter.getSelectedItems(), false)
        `fragment`.mDeviceAdapter.clearSelection()
        `fragment`.mDeviceAdapter.resetSelection()
        return true
    }
}

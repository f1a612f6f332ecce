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
        LightSceneStepNormalSceneFragment.getDeviceAdapter(`fragment`).setMode(AdjustMode.NONE)
        LightSceneStepNormalSceneFragment.getDeviceAdapter(`fragment`).disableNoAction()
        // getSelectedItems is read before clearSelection and resetSelection run; moving those
        // calls above this line would hand deleteDevices an emptied selection.
        LightSceneStepNormalSceneFragment.getViewModel(`fragment`).deleteDevices(LightSceneStepNormalSceneFragment.getDeviceAdapter(`fragment`).getSelectedItems(), false)
        LightSceneStepNormalSceneFragment.getDeviceAdapter(`fragment`).clearSelection()
        LightSceneStepNormalSceneFragment.getDeviceAdapter(`fragment`).resetSelection()
        return true
    }
}

/*
 * Applies a scene color picked in a single-choice dialog. The chosen index, as a string or null,
 * is stored in the device adapter, copied from there into the view model, and then the fragment's
 * dialog is dismissed.
 */
package com.calverex.smart.light.scene.plug.fragment

import com.calverex.smart.uispecs.component.util.FamilyDialogUtils

internal class ChooseOptionListener(
    private val `fragment`: LightSceneStepNormalSceneFragment
) : FamilyDialogUtils.SingleChooseConfirmAndCancelListener {
    public override fun onCancel(obj: Any?): Boolean {
        return false
    }

    public override fun onChoose(index: Any?) {
        StringBuilder().append("onChoose: ").append(index)
        `fragment`.mDeviceAdapter.setSceneColor(index?.toString())
        `fragment`.viewModel.setSceneColor(`fragment`.mDeviceAdapter.getSceneColor())
        `fragment`.dialog?.dismiss()
    }

    public override fun onConfirm(obj: Any?): Boolean {
        return false
    }
}

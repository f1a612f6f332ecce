/*
 * Handles picks from a single-choice background dialog on LightSceneStepNormalSceneFragment. Index
 * -1 opens another screen through ActivityUtils, or does nothing if the fragment has no activity.
 * Any other index becomes the adapter's background value, which is pushed to the view model before
 * the dialog is dismissed.
 */
package com.calverex.smart.light.scene.plug.fragment

import com.calverex.smart.uispecs.component.util.FamilyDialogUtils
import unnamed.ActivityUtils

internal class ChooseDialogListener(
    private val `fragment`: LightSceneStepNormalSceneFragment
) : FamilyDialogUtils.SingleChooseConfirmAndCancelListener {
    public override fun onCancel(obj: Any?): Boolean {
        return false
    }

    public override fun onChoose(index: Any?) {
        StringBuilder().append("onChoose: ").append(index)
        if (index == -1) {
            val activity = `fragment`.getActivity() ?: return
            ActivityUtils.Companion.open(activity)
        } else {
            `fragment`.mDeviceAdapter.setBgUrl(index?.toString())
            `fragment`.viewModel.onBackgroundChanged()
            // The value is read back from the adapter, so the view model gets what setBgUrl stored
            // rather than the raw index.
            `fragment`.viewModel.setBgUrl(`fragment`.mDeviceAdapter.getBgUrl())
            `fragment`.dialog?.dismiss()
        }
    }

    public override fun onConfirm(obj: Any?): Boolean {
        return false
    }
}

package com.calverex.smart.light.scene.plug.fragment

import com.calverex.smart.uispecs.component.util.FamilyDialogUtils

/** The rhythm step's background choice: the picture tapped becomes the scene's background. */
internal class BackgroundSelectCallback(
    private val fragment: LightSceneStepRhythmSceneFragment
) : FamilyDialogUtils.SingleChooseConfirmAndCancelListener {
    override fun onChoose(data: Any?) {
        fragment.viewModel.selectBackground(data?.toString())
        fragment.mContentDialog?.dismiss()
    }

    override fun onConfirm(data: Any?): Boolean = false

    override fun onCancel(data: Any?): Boolean = false
}

package com.calverex.smart.light.scene.plug.fragment

import com.calverex.smart.uispecs.component.util.FamilyDialogUtils

/** The rhythm step's colour choice: the colour tapped becomes the scene's colour. */
internal class PaletteSelectCallback(
    private val fragment: LightSceneStepRhythmSceneFragment
) : FamilyDialogUtils.SingleChooseConfirmAndCancelListener {
    override fun onChoose(data: Any?) {
        fragment.viewModel.selectColor(data?.toString())
        fragment.mContentDialog?.dismiss()
    }

    override fun onConfirm(data: Any?): Boolean = false

    override fun onCancel(data: Any?): Boolean = false
}

package com.calverex.smart.light.scene.plug.fragment

import com.calverex.smart.uispecs.component.dialog.BooleanConfirmAndCancelListener

/** The rhythm step's delete (edit mode): confirmed, the edited scene is deleted. */
internal class DeleteConfirmCallback(
    private val fragment: LightSceneStepRhythmSceneFragment
) : BooleanConfirmAndCancelListener {
    override fun onConfirm(data: Any?): Boolean {
        fragment.viewModel.deleteScene()
        return true
    }

    override fun onCancel(data: Any?): Boolean = true
}

/*
 * Validates the scene name typed into a save dialog. A null or empty name, or one of 60 or more
 * characters, shows a toast and returns false. Otherwise the name is set on the view model, the
 * scene is saved, and true is returned.
 */
package com.calverex.smart.light.scene.plug.fragment

import com.calverex.smart.light.scene.plug.R
import com.calverex.smart.uispecs.component.util.FamilyDialogUtils
import unnamed.ToastUtil

internal class SceneNameSaveListener(
    private val `fragment`: LightSceneStepNormalSceneFragment
) : FamilyDialogUtils.SaveListener {
    public override fun onCancel() { }

    public override fun onConfirm(text: String?): Boolean {
        if (text.isNullOrEmpty()) {
            ToastUtil.show(`fragment`.getContext(), `fragment`.getString(R.string.scene_name_empty))
            return false
        }
        // For example, a 59-character name passes this check, while a 60-character one is
        // rejected.
        if (text.length >= 60) {
            ToastUtil.show(`fragment`.getContext(), `fragment`.getString(R.string.scene_name_too_long))
            return false
        }
        `fragment`.viewModel.setSceneName(text)
        `fragment`.viewModel.saveScene()
        return true
    }
}

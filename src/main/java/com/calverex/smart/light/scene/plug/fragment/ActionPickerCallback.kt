package com.calverex.smart.light.scene.plug.fragment

import unnamed.SceneActionMenu
import unnamed.SceneDeviceItem

/** The rhythm step's action row: the light picked is the scene's one extra action. */
internal class ActionPickerCallback(
    private val fragment: LightSceneStepRhythmSceneFragment
) : SceneActionMenu.Callback {
    override fun onItemSelected(item: SceneDeviceItem) {
        fragment.viewModel.setExtraAction(item)
    }
}

package com.calverex.smart.light.scene.plug.fragment

import unnamed.SceneActionMenu
import unnamed.SceneDeviceItem

/** The rhythm step's "add action": the light picked is added to the scene's extra actions. */
internal class AddActionCallback(
    private val fragment: LightSceneStepRhythmSceneFragment
) : SceneActionMenu.Callback {
    override fun onItemSelected(item: SceneDeviceItem) {
        fragment.viewModel.addExtraAction(item)
    }
}

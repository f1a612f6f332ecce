/*
 * Applies each collected scene library list to the fragment through applyLightActionItem, paired
 * with the view model's current scene device item.
 */
package com.calverex.smart.light.scene.plug.fragment

import com.calverex.smart.light.scene.api.bean.LightSceneLibBean
import kotlinx.coroutines.flow.FlowCollector
import unnamed.SceneDeviceItem

internal class LibCollector(
    private val fragment: LightSceneStepNormalSceneFragment,
) : FlowCollector<List<LightSceneLibBean>> {
    override suspend fun emit(value: List<LightSceneLibBean>) {
        onLibChanged(value)
    }

    suspend fun onLibChanged(libs: List<LightSceneLibBean>) {
        // If the view model has no scene device item yet, the list is dropped rather than kept. A
        // later emission is needed once the item exists.
        val sceneDeviceItem: SceneDeviceItem = this.fragment.viewModel.getSceneDeviceItem()
            ?: return
        this.fragment.applyLightActionItem(sceneDeviceItem, libs)
    }
}

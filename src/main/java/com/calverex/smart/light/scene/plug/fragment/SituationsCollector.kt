/*
 * Applies each collected situation list to the fragment through applySituationActionItem, paired
 * with the view model's current scene device item.
 */
package com.calverex.smart.light.scene.plug.fragment

import com.calverex.light.android.scene.bean.ThingLightSceneSituationBean
import kotlinx.coroutines.flow.FlowCollector

internal class SituationsCollector(
    private val fragment: LightSceneStepNormalSceneFragment,
) : FlowCollector<List<ThingLightSceneSituationBean>> {
    override suspend fun emit(value: List<ThingLightSceneSituationBean>) {
        onSituationsChanged(value)
    }

    suspend fun onSituationsChanged(situations: List<ThingLightSceneSituationBean>) {
        // If the view model returns no scene device item, the function returns early and the
        // situations are lost. Only emissions that arrive after the item exists are applied.
        val sceneDeviceItem = this.fragment.viewModel
            .getSceneDeviceItem() ?: return
        this.fragment.applySituationActionItem(sceneDeviceItem, situations)
    }
}

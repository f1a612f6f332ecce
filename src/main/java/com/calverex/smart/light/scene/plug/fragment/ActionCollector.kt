/*
 * Collects the flow of scene action lists and passes each list to the fragment's view model
 * through updateActions. The emit override and a direct call to onActionsChanged take the same
 * path.
 */
package com.calverex.smart.light.scene.plug.fragment

import com.calverex.light.android.scene.bean.ThingLightSceneActionBean
import com.calverex.smart.android.common.utils.L
import kotlinx.coroutines.flow.FlowCollector

internal class ActionCollector(
    private val fragment: LightSceneStepNormalSceneFragment,
) : FlowCollector<List<ThingLightSceneActionBean>> {
    override suspend fun emit(value: List<ThingLightSceneActionBean>) {
        onActionsChanged(value)
    }

    suspend fun onActionsChanged(actions: List<ThingLightSceneActionBean>) {
        L.i("Scene_actions-", "collect:${actions.size}")
        // An empty list never reaches updateActions, so whatever the view model held before stays
        // as it was.
        if (actions.isNotEmpty()) {
            this.fragment.viewModel.updateActions(actions)
        }
    }
}

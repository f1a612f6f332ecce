/*
 * Collects the flow of scene condition lists and passes each list to the fragment's view model
 * through updateConditions. The emit override and a direct call take the same path.
 */
package com.calverex.smart.light.scene.plug.fragment

import com.calverex.smart.android.common.utils.L
import com.calverex.smart.scene.model.condition.SceneCondition
import kotlinx.coroutines.flow.FlowCollector

internal class ConditionCollector(
    private val fragment: LightSceneStepNormalSceneFragment,
) : FlowCollector<List<SceneCondition>> {

    override suspend fun emit(value: List<SceneCondition>) {
        onConditionsChanged(value)
    }

    suspend fun onConditionsChanged(conditions: List<SceneCondition>) {
        L.i("Scene_conditions-", "collect:${conditions.size}")
        // An empty list skips the update, so the view model's earlier conditions are left as they
        // were.
        if (conditions.isNotEmpty()) {
            this.fragment.viewModel.updateConditions(conditions)
        }
    }
}

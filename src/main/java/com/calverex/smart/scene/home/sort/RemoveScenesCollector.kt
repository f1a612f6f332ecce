/*
 * Handles the result of deleting several scenes at once. On success it reports each scene, removes
 * them all from the list state and sets loaded. The result always goes to deleteResultChannel.
 */
package com.calverex.smart.scene.home.sort

import com.calverex.smart.scene.model.NormalScene
import com.calverex.smart.scene.model.result.Result
import com.calverex.smart.scene.model.result.succeeded
import kotlinx.coroutines.flow.FlowCollector

class RemoveScenesCollector(
    private val scenes: List<NormalScene>,
    private val model: SceneSortViewModel
) : FlowCollector<Result<Boolean>> {
    override suspend fun emit(value: Result<Boolean>) {
        onRemoveScenesResult(value)
    }

    private suspend fun onRemoveScenesResult(result: Result<Boolean>) {
        if (result.succeeded) {
            scenes.forEach { model.reportSceneDelete(it) }
            val list = model._sceneListState.value.toMutableList()
            // removeAll matches by equals, so only list entries equal to the given scene objects
            // are dropped.
            list.removeAll(scenes)
            model._sceneListState.emit(list)
            model.loaded = true
        }
        model.deleteResultChannel.trySend(result)
    }
}

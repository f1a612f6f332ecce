/*
 * Handles results of deleting a single scene. On success it reports the deletion and removes the
 * entry with the matching id from the view model's scene list state. It then forwards the result
 * to batchResultChannel, whatever the outcome.
 */
package com.calverex.smart.scene.home.sort

import com.calverex.smart.scene.model.NormalScene
import com.calverex.smart.scene.model.result.Result
import com.calverex.smart.scene.model.result.succeeded
import kotlinx.coroutines.flow.FlowCollector

class RemoveSceneCollector(
    private val model: SceneSortViewModel,
    private val scene: NormalScene,
    private val id: String
) : FlowCollector<Result<Boolean>> {
    override suspend fun emit(value: Result<Boolean>) {
        onRemoveSceneResult(value)
    }

    private suspend fun onRemoveSceneResult(result: Result<Boolean>) {
        if (result.succeeded) {
            model.reportSceneDelete(scene)
            val list = model._sceneListState.value
            val target = list.find { it.id == id }
            // loaded is set only when the id is still in the list, so a missing entry leaves the
            // state and the flag unchanged.
            if (target != null) {
                val mutableList = list.toMutableList()
                mutableList.remove(target)
                model._sceneListState.emit(mutableList)
                model.loaded = true
            }
        }
        model.batchResultChannel.trySend(result)
    }
}

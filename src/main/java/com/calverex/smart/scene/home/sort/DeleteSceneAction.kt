/*
 * Deletes one scene by pairing RelationUtils.getHomeId() with the scene id and passes each emitted
 * result to RemoveSceneCollector.
 */
package com.calverex.smart.scene.home.sort

import com.calverex.smart.scene.model.NormalScene
import unnamed.RelationUtils

class DeleteSceneAction(
    private val scene: NormalScene?,
    private val model: SceneSortViewModel
) {
    suspend fun run() {
        // Nothing runs and no result is sent when the scene or its id is null.
        scene?.id?.let {
            model.deleteSceneUseCase.execute(
                Pair(RelationUtils.getHomeId(), it)
            ).collect(RemoveSceneCollector(model, scene, it))
        }
    }
}

/*
 * Uploads a scene through model.sceneConfig, using the current home id, and publishes the outcome
 * on saveResultFlow.
 */
package com.calverex.smart.scene.construct.detail

import com.calverex.smart.scene.model.NormalScene
import com.calverex.smart.scene.model.result.data
import com.calverex.smart.scene.model.result.succeeded
import unnamed.RelationUtils

internal class SaveSceneToCloud(
    private val scene: NormalScene?,
    private val model: NormalSceneDetailViewModel
) : suspend () -> Unit {

    override suspend fun invoke() {
        // The constructor's scene takes priority over model.currentScene. If both are null,
        // nothing is saved or emitted.
        val target = scene ?: model.currentScene ?: return
        val result = model.sceneConfig.execute(
            Triple(
                first = null,
                second = RelationUtils.getHomeId(),
                third = target
            )
        )
        if (result.succeeded) {
            val message = "saveSceneToCloud suc, roomIds:${result.data?.roomIds}"
        }
        // Emitted whether or not the save succeeded.
        model.saveResultFlow.emit(result)
    }
}

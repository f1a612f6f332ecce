/*
 * Loads manual or automation scenes for a scene id. It loads from remote once the business service
 * reports initialized, and from the local loaders otherwise. Any other scene type is ignored.
 */
package com.calverex.smart.scene.home.sort

import com.calverex.smart.scene.model.constant.SceneType

internal fun dispatchSceneType(
    type: SceneType,
    model:SceneSortViewModel,
    sceneId: String
) {
    when (type) {
        SceneType.SCENE_TYPE_MANUAL -> {
            // A missing service or initialized flag counts as not initialized.
            val sc = model.businessService?.initialized
            if (sc != null && sc.get()) model.loadManualsFromRemote(
                sceneId
            )
            else model.loadManuals(sceneId)
        }

        SceneType.SCENE_TYPE_AUTOMATION -> {
            val sc = model.businessService?.initialized
            if (sc != null && sc.get()) model.loadAutomationsFromRemote(
                sceneId
            )
            else model.loadAutomations(sceneId)
        }

        else -> {
            // no-op
        }
    }
}

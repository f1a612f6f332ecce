/*
 * Fetches scene and music entries for one device item and sends the resulting list through the
 * view model's event channel, reporting failures through showError.
 */
package com.calverex.smart.light.scene.plug.viewmodel

import unnamed.SceneCategory
import unnamed.SceneDeviceItem
import kotlin.coroutines.cancellation.CancellationException

internal class SceneListSyncCoroutine(
    private val deviceItem: SceneDeviceItem,
    private val viewModel: LightSceneStepNormalSceneViewModel
) {
    suspend fun sync() {
        try {
            val scene = deviceItem.scene
            val bizId = if (scene != null) scene.id.toString() else deviceItem.device.devId
            // An item with a scene queries by the scene id with type 1; otherwise it queries by
            // the device id with type 0.
            val bizType = if (scene != null) 1 else 0
            val bizSubType = listOf(
                SceneCategory.SCENE.value,
                SceneCategory.MUSIC.value
            ).joinToString(",")

            val localKeySet = viewModel
                .createVM()
                ?.listLoader()
                ?.fetchSceneList(bizId, bizType, bizSubType)

            // If any call in the chain returns null, an empty list is sent, so receivers always
            // get a list.
            viewModel.eventChannel.send(localKeySet ?: emptyList())

        } catch (e: CancellationException) {
            // Rethrown so that cancelling the coroutine is not reported as an error.
            throw e
        } catch (e: Exception) {
            viewModel.createVM()?.showError(e.message)
        }
    }

}

/*
 * After a scene's actions run, records a tracking event for the scene id. It then reports the
 * actions to LightSceneExecutor, passing true on error and false on success.
 */
package com.calverex.smart.light.scene.core.execute

import com.calverex.light.android.scene.bean.ThingLightSceneActionBean
import com.calverex.smart.sdk.api.IResultCallback
import unnamed.SceneTracker

internal class SceneActionResultCallback(
    private val sceneId: Int?,
    private val actions: List<ThingLightSceneActionBean>
) : IResultCallback {
    override fun onError(code: String?, error: String?) {
        // The error event passes 0 as its last value, whereas the success event passes null.
        SceneTracker.track("thing_tRCN76hUIUImo9jfS1ZnLr0OhkmzqbKE", sceneId, 1, 0)
        LightSceneExecutor.reportActionResults(actions, true)
    }

    override fun onSuccess() {
        SceneTracker.track("thing_reI2KyjMECp8A2oYz2L7o9lCPAFjGmpO", sceneId, 1, null)
        LightSceneExecutor.reportActionResults(actions, false)
    }
}

/*
 * Passes a fetched scene detail and its index to LightSceneExecutor. If the fetch fails, it logs
 * the failure and asks LightSceneDataManager to load the detail once more for the same scene id.
 */
package com.calverex.smart.light.scene.core.execute

import com.calverex.smart.android.common.utils.L
import com.calverex.smart.light.scene.api.bean.LightSceneDetailBean
import com.calverex.smart.light.scene.core.data.LightSceneDataManager

internal class SceneDetailRetryListener(
    private val index: Int,
    private val sceneId: String,
    private val fallback: SceneDetailListener
) : LightSceneDataManager.SceneDataListener<LightSceneDetailBean> {
    override fun onSuccess(detail: LightSceneDetailBean?) {
        LightSceneExecutor.onSceneDetailLoaded(detail, index)
    }

    override fun onFailure(errorCode: String?, error: String?) {
        L.e(
            "[publish]---->",
            "getLightSceneDetailCloud onFailure: $errorCode, $error reGetLocal "
        )
        // The retry reports to the fallback SceneDetailListener. A second failure is therefore
        // only tracked, and no further retry is made.
        LightSceneDataManager.getInstance().loadSceneDetail(sceneId, fallback)
    }
}

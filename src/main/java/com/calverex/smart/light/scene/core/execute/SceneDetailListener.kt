/*
 * Hands a loaded scene detail, possibly null, to LightSceneExecutor together with the index given
 * at construction. A failure only records a tracking event that uses the index.
 */
package com.calverex.smart.light.scene.core.execute

import com.calverex.smart.light.scene.api.bean.LightSceneDetailBean
import com.calverex.smart.light.scene.core.data.LightSceneDataManager
import unnamed.SceneTracker

internal class SceneDetailListener(private val index: Int) : LightSceneDataManager.SceneDataListener<LightSceneDetailBean> {
    override fun onSuccess(detail: LightSceneDetailBean?) {
        LightSceneExecutor.onSceneDetailLoaded(detail, index)
    }

    /**
     * A failure here is never retried, which is why this class serves as the final fallback for
     * SceneDetailRetryListener.
     */
    override fun onFailure(errorCode: String?, error: String?) {
        SceneTracker.track("thing_tRCN76hUIUImo9jfS1ZnLr0OhkmzqbKE", index, 0, 0)
    }
}

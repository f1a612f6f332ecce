package com.calverex.smart.light.scene.core.event

import unnamed.SceneRefreshModel

/**
 * Sync scene.
 */
interface ILightSceneRefreshEvent {

    /**
     * Sync scene.
     */
    fun onEventMainThread(refresh: SceneRefreshModel)

}

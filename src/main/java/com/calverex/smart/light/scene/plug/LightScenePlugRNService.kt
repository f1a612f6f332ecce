package com.calverex.smart.light.scene.plug

import com.calverex.smart.scene.edit.plug.api.rn.AbsPlugSceneRNService
import com.calverex.smart.scene.model.action.SceneAction

/**
 * The light scene's side of the React Native bridge: an action saved on a panel comes back to the registered
 * listeners with its position (negative: a new action). Its host is not in this app (see [AbsPlugSceneRNService]).
 */
abstract class LightScenePlugRNService : AbsPlugSceneRNService() {

    fun interface RNActionSaveListener {
        fun onActionSaved(actionPosition: Int, sceneAction: SceneAction?)
    }

    abstract fun registerActionSaveListener(listener: RNActionSaveListener)

    abstract fun unregisterActionSaveListener(listener: RNActionSaveListener)
}

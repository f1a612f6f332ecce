package com.calverex.smart.scene.list.plug.api.home.protocol

import com.calverex.smart.scene.model.constant.SceneType
import unnamed.RouterHub

/**
 * The tab container the app has when no plug-in hands in its own: every configured tab whose page
 * the app can make (discover only with a recommend service, energy only with an energy service).
 */
class DefaultSceneTabContainer : ISceneTabContainer {
    override fun sceneTypeTabConfigs(args: Map<SceneType, Map<String, String>>): Map<SceneType, Map<String, String>> = args

    override fun indexTabConfigs(args: Map<Int, Map<String, String>>): Map<Int, Map<String, String>> =
        args.filterKeys { key ->
            when (key) {
                TAB_DISCOVER -> RouterHub.getSceneRecommendService() != null
                TAB_ENERGY -> RouterHub.getSceneEnergyService() != null
                else -> true
            }
        }

    private companion object {
        const val TAB_DISCOVER = 3000
        const val TAB_ENERGY = 3001
    }
}

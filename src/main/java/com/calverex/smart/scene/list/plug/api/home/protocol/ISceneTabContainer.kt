package com.calverex.smart.scene.list.plug.api.home.protocol

import com.calverex.smart.scene.model.constant.SceneType

/**
 * The scene home's tab container (a plug point of the scene list): given the home's tab
 * configurations (a tab's key and its "tabTitle"), it gives the tabs the home shows, in order.
 */
interface ISceneTabContainer {
    /** The tabs by scene type (tap-to-run, automation). */
    fun sceneTypeTabConfigs(args: Map<SceneType, Map<String, String>>): Map<SceneType, Map<String, String>>?

    /** The tabs by tab key (1 tap-to-run, 2 automation, 3000 discover, 3001 energy). */
    fun indexTabConfigs(args: Map<Int, Map<String, String>>): Map<Int, Map<String, String>>?

    /** The same tabs, as the pager's fragment asks for them. */
    fun obtainTabs(args: Map<Int, Map<String, String>>): Map<Int, Map<String, String>>? = indexTabConfigs(args)

    /** The same tabs, as the pager's adapter asks for them. */
    fun getTabInfo(source: Map<Int, Map<String, String>>): Map<Int, Map<String, String>>? = indexTabConfigs(source)
}

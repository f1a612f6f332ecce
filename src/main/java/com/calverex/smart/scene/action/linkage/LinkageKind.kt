package com.calverex.smart.scene.action.linkage

import com.calverex.smart.scene.business.R
import com.calverex.smart.scene.model.constant.SceneType

/** What a linkage action does to another scene of the home (its action executor), and which scenes it can name. */
enum class LinkageKind(val executor: String, val title: Int, val sceneType: SceneType) {
    RUN("ruleTrigger", R.string.scene_linkage_run, SceneType.SCENE_TYPE_MANUAL),
    ENABLE("ruleEnable", R.string.scene_linkage_enable, SceneType.SCENE_TYPE_AUTOMATION),
    DISABLE("ruleDisable", R.string.scene_linkage_disable, SceneType.SCENE_TYPE_AUTOMATION);

    companion object {
        /** The kind of this executor; a tap-to-run scene's run for none or an unknown one. */
        @JvmStatic
        fun of(executor: String?): LinkageKind = values().firstOrNull { it.executor == executor } ?: RUN
    }
}

package com.calverex.smart.scene.business.service

import android.app.Activity
import unnamed.BaseService

/** The scene part's home service: what a scene card's tap runs. No implementation is in the build yet. */
abstract class SceneHomeService : BaseService() {
    /** Runs a tap-to-run scene from the card home; source names the caller ("home"). */
    abstract fun executeScene(activity: Activity, sceneId: String?, source: String)

    /** A scene card's tap on a room page. */
    abstract fun handleSceneClick(activity: Activity, sceneId: String, source: String)

    /** Opens a scene's detail from its card's detail icon (view), growing from it with the given corner radius. */
    abstract fun openSceneDetail(activity: Activity, sceneId: String, hasTimer: Boolean, view: android.view.View, radius: Int)
}

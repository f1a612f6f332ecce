package com.calverex.smart.scene.business.service

import android.app.Activity
import android.content.Context
import unnamed.BaseService

/** Opens the scene editor for other pages: a scene to edit by its id, or a new scene. */
abstract class SceneConstructService : BaseService() {

    /** Opens the editor on the home's scene [sceneId]. */
    abstract fun editScene(context: Context, sceneId: String)

    /** Opens the editor on the home's scene [sceneId] from a page of the scene home. */
    abstract fun openSceneDetail(activity: Activity, sceneId: String)

    /** Opens the editor on [sceneId], or on a new scene when it is null, for the business type and action that asked. */
    abstract fun startSceneDetail(activity: Activity, sceneId: String?, bizType: String?, bizAction: String?)
}

package com.calverex.smart.scene.business.service

import android.app.Activity
import unnamed.BaseService

/** Opens the scene execution log from the scene home's tool bar. No implementation is in the tree. */
abstract class SceneLogService : BaseService() {
    abstract fun openSceneLog(activity: Activity)
}

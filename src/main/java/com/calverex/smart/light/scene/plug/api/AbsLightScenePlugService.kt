package com.calverex.smart.light.scene.plug.api

import android.app.Activity
import android.content.Context
import unnamed.BaseService

/** The light scene plugin: its scene page, and running a light scene (or a room's light switch) by its code. */
abstract class AbsLightScenePlugService : BaseService() {
    abstract fun openScene(activity: Activity, roomId: Long)

    abstract fun executeScene(context: Context, sceneCode: String?, callback: Any?)
}

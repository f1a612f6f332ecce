package com.calverex.smart.light.scene.plug

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.calverex.smart.common.ktx.serviceOf
import com.calverex.smart.light.scene.api.AbsLightSceneExecuteService
import com.calverex.smart.light.scene.api.callback.ILightExecuteCallback
import com.calverex.smart.light.scene.plug.api.AbsLightScenePlugService

/**
 * The light scene plugin: its scene creation page for a room, and running a light scene (or a room's light switch)
 * by its code through the light scene execute service.
 */
class LightScenePlugService : AbsLightScenePlugService() {
    override fun openScene(activity: Activity, roomId: Long) {
        activity.startActivity(
            Intent().setClassName(activity, "com.calverex.smart.light.scene.plug.activity.LightSceneCreateActivity")
                .putExtra("roomId", roomId)
        )
    }

    override fun executeScene(context: Context, sceneCode: String?, callback: Any?) {
        if (sceneCode.isNullOrEmpty()) return
        serviceOf<AbsLightSceneExecuteService>()?.executeScene(sceneCode, null, null, callback as? ILightExecuteCallback)
    }
}

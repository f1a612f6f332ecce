package com.calverex.smart.scene.record.service

import android.app.Activity
import android.content.Intent
import com.calverex.smart.scene.business.service.SceneLogService
import com.calverex.smart.scene.record.list.SceneLogActivity

/** Opens the scene log (the scene home's log button). */
class SceneLogServiceImpl : SceneLogService() {
    override fun openSceneLog(activity: Activity) {
        activity.startActivity(Intent(activity, SceneLogActivity::class.java))
    }
}

package com.calverex.smart.scene.condition.service

import android.app.Activity
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import com.calverex.smart.android.common.utils.L
import com.calverex.smart.scene.business.service.SceneConditionService
import com.calverex.smart.scene.condition.timer.TimerOptionActivity

/** [SceneConditionService] on the condition pages of this module. */
class SceneConditionServiceImpl : SceneConditionService() {
    override fun openLoopsSelector(activity: Activity, loops: String, effectiveType: Int, launcher: ActivityResultLauncher<Intent>?) {
        TimerOptionActivity.launch(activity, loops, effectiveType, launcher)
    }

    /** The city choice page of the scene editor (condition/position) is not in this app: nothing opens. */
    override fun openCitySelect(activity: Activity, launcher: ActivityResultLauncher<Intent>) {
        L.i("SceneConditionService", "no city choice page in this app")
    }
}

/*
 * Routes the scene editor's condition service calls to this module's pages. Each override only
 * forwards its arguments to a page's launch or start method, so results come back to the caller
 * through the launcher it passes.
 */
package com.calverex.smart.scene.condition.service

import android.app.Activity
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import com.calverex.smart.scene.business.service.SceneConditionService
import com.calverex.smart.scene.condition.position.ChooseCityActivity
import com.calverex.smart.scene.condition.timer.TimerActivity
import com.calverex.smart.scene.condition.timer.TimerOptionActivity
import com.calverex.smart.scene.model.condition.SceneCondition
import com.calverex.smart.scene.condition.weather.detail.WeatherDetailActivity

/** [SceneConditionService] on the condition pages of this module. */
class SceneConditionServiceImpl : SceneConditionService() {
    /**
     * loops and effectiveType reach the timer option page unchanged, and launcher may be null.
     */
    override fun openLoopsSelector(activity: Activity, loops: String, effectiveType: Int, launcher: ActivityResultLauncher<Intent>?) {
        TimerOptionActivity.launch(activity, loops, effectiveType, launcher)
    }

    override fun openCitySelect(activity: Activity, launcher: ActivityResultLauncher<Intent>) {
        ChooseCityActivity.launch(activity, launcher)
    }

    override fun openWeatherCondition(
        activity: Activity,
        weatherType: String,
        index: Int?,
        launcher: ActivityResultLauncher<Intent>?,
        conditionGenre: Int,
    ) {
        // weatherType picks the kind of condition, index the condition being edited, and
        // conditionGenre passes through unchanged.
        WeatherDetailActivity.start(activity, weatherType, index, launcher, conditionGenre)
    }

    override fun openConditionPage(
        activity: Activity,
        index: Int?,
        condition: SceneCondition?,
        isFromRn: Boolean,
        bizType: Int?,
        launcher: ActivityResultLauncher<Intent>?,
    ) {
        // This opens the timer page for any condition, and index and condition pass through so an
        // existing one can be edited.
        TimerActivity.start(activity, index, condition, isFromRn, bizType, launcher)
    }
}

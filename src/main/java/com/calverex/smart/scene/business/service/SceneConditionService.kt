package com.calverex.smart.scene.business.service

import android.app.Activity
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import com.calverex.smart.scene.model.condition.SceneCondition
import unnamed.BaseService

/** Opens the scene condition pages for other pages of the scene editor. */
abstract class SceneConditionService : BaseService() {

    /**
     * Opens the repeat page on these loops (one '0'/'1' a weekday, Sunday first); effectiveType is
     * an EffectiveType ordinal. The chosen loops come back to [launcher] as "extra_loops_result".
     */
    abstract fun openLoopsSelector(activity: Activity, loops: String, effectiveType: Int, launcher: ActivityResultLauncher<Intent>?)

    /** Opens the city choice; the chosen city comes back to [launcher] as "extra_location_result". */
    abstract fun openCitySelect(activity: Activity, launcher: ActivityResultLauncher<Intent>)

    /**
     * Opens the weather condition page for this kind (a WeatherType's type), on the condition at
     * [index] of the scene being edited or a new one; RESULT_OK comes back to [launcher] once saved.
     */
    abstract fun openWeatherCondition(
        activity: Activity,
        weatherType: String,
        index: Int? = null,
        launcher: ActivityResultLauncher<Intent>?,
        conditionGenre: Int,
    )

    /**
     * Opens the schedule (timer) condition page on [condition] at [index] (a new one when null) for the business type
     * [bizType]; its result comes back to [launcher].
     */
    abstract fun openConditionPage(
        activity: Activity,
        index: Int?,
        condition: SceneCondition?,
        isFromRn: Boolean,
        bizType: Int?,
        launcher: ActivityResultLauncher<Intent>?,
    )
}

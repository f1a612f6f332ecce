package com.calverex.smart.scene.condition.weather.detail

import dagger.hilt.android.AndroidEntryPoint

/**
 * The sunrise/sunset offset dialog that [Hilt_SunTimerDialogFragment] injects. No line of the tree opens it or
 * gives its views, and the weather condition it would change carries no offset (WeatherConditionBuilder), so it
 * shows nothing of its own: compile-only.
 */
@AndroidEntryPoint
class SunTimerDialogFragment : Hilt_SunTimerDialogFragment()

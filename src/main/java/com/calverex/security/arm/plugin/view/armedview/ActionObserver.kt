package com.calverex.security.arm.plugin.view.armedview

import unnamed.ArmedEvent

/** Hears the arm events that an [ActionSubscribe] posts (ArmedModeActions' mode buttons). */
interface ActionObserver {
    fun onEvent(event: ArmedEvent)
}

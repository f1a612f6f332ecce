package com.calverex.security.arm.plugin.view.armedview

import unnamed.ArmedEvent

/** The arm events' hub: [a] registers an observer, [b] posts an event to those registered (ArmedModeActions). */
interface ActionSubscribe {
    fun a(ob: ActionObserver)

    fun b(event: ArmedEvent)
}

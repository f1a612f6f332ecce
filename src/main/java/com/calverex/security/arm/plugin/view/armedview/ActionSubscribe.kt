package com.calverex.security.arm.plugin.view.armedview

import unnamed.ArmedEvent

/** The arm events' hub: [subscribe] registers an observer, [post] posts an event to those registered (ArmedModeActions). */
interface ActionSubscribe {
    fun subscribe(ob: ActionObserver)

    fun post(event: ArmedEvent)
}

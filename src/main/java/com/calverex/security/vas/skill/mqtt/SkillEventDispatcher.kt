package com.calverex.security.vas.skill.mqtt

import com.calverex.security.vas.skill.api.VasSkillEventListener

/** Tells the registered listeners when the home's skills change. */
class SkillEventDispatcher {
    private val listeners = mutableSetOf<VasSkillEventListener>()

    fun register(listener: VasSkillEventListener) {
        listeners.add(listener)
    }

    fun unregister(listener: VasSkillEventListener) {
        listeners.remove(listener)
    }
}

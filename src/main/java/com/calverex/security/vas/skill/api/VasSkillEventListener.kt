package com.calverex.security.vas.skill.api

/** Told when the current home's value-added skills change. */
interface VasSkillEventListener {
    fun onSkillChanged()
}

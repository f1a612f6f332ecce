package com.calverex.security.vas.skill.api

/** Registered with VasPackageService to hear of the current home's skill changes (nothing sends one here). */
interface VasSkillEventListener

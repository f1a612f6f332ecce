package com.calverex.security.vas.skill

import com.calverex.security.vas.skill.api.VasSkillService
import com.calverex.smart.thingmodule_annotation.ThingService

/** The registered VasSkillService (it has no member the build calls). */
@ThingService
class VasSkillServiceImpl : VasSkillService()

package com.calverex.security.vas.skill.api

import unnamed.BaseService

/**
 * The current home's value-added skills. PackageSkillServiceImpl needs one registered; its one
 * call, checkServiceEnabled, comes from the security home page (SecurityHomeActivity), not in the build.
 */
abstract class VasSkillService : BaseService()

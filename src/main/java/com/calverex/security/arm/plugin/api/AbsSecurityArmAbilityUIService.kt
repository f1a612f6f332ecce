package com.calverex.security.arm.plugin.api

import unnamed.BaseService

/** The arming plug-in's pages as a service (no member of it is called by a page in the build yet). */
abstract class AbsSecurityArmAbilityUIService : BaseService()

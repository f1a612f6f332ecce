package com.calverex.security.arm.link.api

import unnamed.BaseService

/** The arm plug-in's link service that the home nav card's arm view looks up (ArmedHomeView); nothing implements it here. */
abstract class AbsThingSecurityArmSocket : BaseService()

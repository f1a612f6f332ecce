/*
 * Combines the BaseService base with the IGuideService contract, for implementations to extend.
 */
package com.calverex.smart.homepage.mask.api

import unnamed.BaseService

abstract class AbsGuideService : BaseService(), IGuideService

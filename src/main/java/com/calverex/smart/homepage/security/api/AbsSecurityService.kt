/*
 * Combines BaseService with ISecurityService into the base type that SecurityServiceImpl extends.
 */
package com.calverex.smart.homepage.security.api

import unnamed.BaseService

@Deprecated("This file has been deprecated. Please use the latest business logic code for modifications to business logic or for SAAS/KA customization.")
abstract class AbsSecurityService : BaseService(), ISecurityService

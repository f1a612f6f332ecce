/*
 * Joins the BaseService base with the ISktSocialLogin contract for concrete subclasses.
 */
package com.calverex.smart.social.login.skt.api

import unnamed.BaseService

abstract class AbsSocialLoginSktService : BaseService(), ISktSocialLogin

/*
 * Registers, through @ThingService, a social login service whose getLoginApi builds a new
 * SktSocialLoginApi on every call instead of caching one.
 */
package com.calverex.smart.social.login.skt

import com.calverex.smart.social.login.skt.api.AbsSocialLoginSktService
import com.calverex.smart.social.login.skt.api.IThingSocialLoginApi
import com.calverex.smart.thingmodule_annotation.ThingService

import unnamed.SktSocialLoginApi

@ThingService
class SocialLoginSktServiceImpl : AbsSocialLoginSktService() {
    override fun getLoginApi(): IThingSocialLoginApi = SktSocialLoginApi()
}

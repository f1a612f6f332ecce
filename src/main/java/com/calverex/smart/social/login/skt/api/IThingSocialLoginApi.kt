/*
 * Contract for running a social login from a SocialLoginBean; the callback may be null and is
 * typed to receive a User.
 */
package com.calverex.smart.social.login.skt.api

import com.calverex.smart.android.user.bean.User
import com.calverex.smart.social.login.skt.api.callback.ISocialLoginCallback

import unnamed.SocialLoginBean

interface IThingSocialLoginApi {
    /**
     * 社交登录
     * @param[socialLoginBean] SocialLoginBean
     * @param[callback] ISocialLoginCallback?
     */
    fun login(socialLoginBean: SocialLoginBean, callback: ISocialLoginCallback<User>?)
}

package com.calverex.smart.social.login.skt.api

/** The social login kit: hands out its login API. */
interface ISktSocialLogin {
    fun getLoginApi(): IThingSocialLoginApi
}

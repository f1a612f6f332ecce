package com.calverex.smart.login.skt.api

import com.calverex.smart.login.skt.api.callback.ILoginSdkCallback

/** The login kit's verification codes (types: 1 register, 2 login, 3 reset password, 4 bind). */
interface IThingAuthCodeApi {
    fun sendVerifyCode(countryCode: String?, account: String?, type: Int, callback: ILoginSdkCallback<Any?>)

    fun checkVerifyCode(countryCode: String?, account: String?, code: String?, type: Int, callback: ILoginSdkCallback<Any?>)
}

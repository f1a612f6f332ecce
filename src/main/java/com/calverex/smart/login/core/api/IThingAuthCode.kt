package com.calverex.smart.login.core.api

import com.calverex.smart.login.skt.api.callback.ILoginSdkCallback

/**
 * Verification codes sent to an e-mail address or phone number. Types: 1 register, 2 login,
 * 3 reset password, 4 bind or change the account.
 */
interface IThingAuthCode {
    fun sendVerifyCode(countryCode: String?, account: String?, type: Int, callback: ILoginSdkCallback<Any?>)

    fun checkVerifyCode(countryCode: String?, account: String?, code: String?, type: Int, callback: ILoginSdkCallback<Any?>)

    fun onDestroy()
}

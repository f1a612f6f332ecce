package com.calverex.smart.login.core.api

import com.calverex.smart.login.skt.api.callback.ILoginSdkCallback

/**
 * Password changes: reset with a verification code, and a check of the logged-in user's password.
 */
interface IThingPassword {
    fun resetPassword(countryCode: String?, account: String?, code: String?, newPassword: String?, callback: ILoginSdkCallback<Any?>)

    fun verifyPassword(password: String?, callback: ILoginSdkCallback<Any?>)

    fun onDestroy()
}

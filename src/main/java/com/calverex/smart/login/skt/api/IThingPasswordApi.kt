/*
 * Password calls: reset with an account's verification code, or check a password, each answered
 * through a callback.
 */
package com.calverex.smart.login.skt.api

import com.calverex.smart.login.skt.api.callback.ILoginSdkCallback

/** The login kit's password changes. */
interface IThingPasswordApi {
    fun resetPassword(countryCode: String?, account: String?, code: String?, newPassword: String?, callback: ILoginSdkCallback<Any?>)

    fun verifyPassword(password: String?, callback: ILoginSdkCallback<Any?>)
}

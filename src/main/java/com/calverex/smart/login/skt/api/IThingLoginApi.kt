/*
 * Password login hands back the signed-in User; logout and logoff report only success or failure
 * through their callbacks.
 */
package com.calverex.smart.login.skt.api

import com.calverex.smart.android.user.bean.User
import com.calverex.smart.login.skt.api.callback.ILoginSdkCallback

/** The login kit's account login. */
interface IThingLoginApi {
    /**
     * Account and password are non-null here, while countryCode may be null.
     */
    fun loginWithPassword(countryCode: String?, account: String, password: String, callback: ILoginSdkCallback<User>)

    fun logout(callback: ILoginSdkCallback<Any?>)

    fun logoff(callback: ILoginSdkCallback<Any?>)
}

package com.calverex.smart.login.core.api

import com.calverex.smart.android.user.bean.User
import com.calverex.smart.login.skt.api.callback.ILoginSdkCallback

/**
 * Account login of the app: password login, logout and account deletion of the logged-in user.
 */
interface IThingLogin {
    fun loginWithPassword(countryCode: String?, account: String, password: String, callback: ILoginSdkCallback<User>)

    fun logout(callback: ILoginSdkCallback<Any?>)

    /** Deletes the logged-in user's account. */
    fun logoff(callback: ILoginSdkCallback<Any?>)

    fun onDestroy()
}

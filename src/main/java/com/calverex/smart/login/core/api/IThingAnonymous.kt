package com.calverex.smart.login.core.api

import com.calverex.smart.login.skt.api.callback.ILoginSdkCallback

/**
 * Guest (experience) mode: a login without an account.
 */
interface IThingAnonymous {
    fun requestLogin(callback: ILoginSdkCallback<Any?>)

    fun requestLoginResult(callback: ILoginSdkCallback<Int>)

    fun isAnonymousLogin(): Boolean

    fun onDestroy()
}

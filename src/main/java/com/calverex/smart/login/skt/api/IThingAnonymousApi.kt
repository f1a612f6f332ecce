/*
 * Guest-mode calls: start an anonymous login, read its Int result, or check the current session.
 */
package com.calverex.smart.login.skt.api

import com.calverex.smart.login.skt.api.callback.ILoginSdkCallback

/** The login kit's guest mode. */
interface IThingAnonymousApi {
    fun requestLogin(callback: ILoginSdkCallback<Any?>)

    fun requestLoginResult(callback: ILoginSdkCallback<Int>)

    fun isAnonymousLogin(): Boolean
}

package com.calverex.smart.login.skt.api

import com.calverex.smart.android.user.bean.User
import com.calverex.smart.login.skt.api.callback.ILoginSdkCallback

/** The login kit's QR code login of another terminal. */
interface IThingQRCodeLoginApi {
    fun confirmLogin(token: String?, callback: ILoginSdkCallback<Any?>)

    /** A new login token for this terminal's QR code. */
    fun getLoginToken(callback: ILoginSdkCallback<String>)

    /** The token's state: the user once another terminal confirmed it (then logged in here), null while it waits. */
    fun queryLoginResult(token: String?, callback: ILoginSdkCallback<User?>)
}

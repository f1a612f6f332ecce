package com.calverex.smart.login.core.api

import com.calverex.smart.android.user.bean.User
import com.calverex.smart.login.skt.api.callback.ILoginSdkCallback

/**
 * Login by a QR code: a logged-in app scans and confirms the code another terminal shows.
 */
interface IThingQRCodeLogin {
    fun confirmLogin(token: String?, callback: ILoginSdkCallback<Any?>)

    fun getLoginToken(callback: ILoginSdkCallback<String>)

    fun queryLoginResult(token: String?, callback: ILoginSdkCallback<User?>)

    fun onDestroy()
}

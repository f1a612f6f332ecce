package com.calverex.smart.login.core.api

import com.calverex.smart.login.skt.api.callback.ILoginSdkCallback

/**
 * Login of another terminal by a QR code that this logged-in app scans and confirms.
 */
interface IThingQRCodeLogin {
    fun confirmLogin(token: String?, callback: ILoginSdkCallback<Any?>)

    fun onDestroy()
}

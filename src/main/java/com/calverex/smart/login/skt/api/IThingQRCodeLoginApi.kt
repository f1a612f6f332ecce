package com.calverex.smart.login.skt.api

import com.calverex.smart.login.skt.api.callback.ILoginSdkCallback

/** The login kit's QR code login of another terminal. */
interface IThingQRCodeLoginApi {
    fun confirmLogin(token: String?, callback: ILoginSdkCallback<Any?>)
}

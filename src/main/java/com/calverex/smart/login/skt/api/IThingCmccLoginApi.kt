package com.calverex.smart.login.skt.api

import com.calverex.smart.login.skt.api.callback.ILoginSdkCallback

/** The login kit's carrier one-click login. */
interface IThingCmccLoginApi {
    fun m(callback: ILoginSdkCallback<Boolean>?)

    fun onDestroy()
}

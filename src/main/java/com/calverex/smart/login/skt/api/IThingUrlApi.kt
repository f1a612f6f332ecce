package com.calverex.smart.login.skt.api

import com.calverex.smart.android.user.bean.CommonConfigBean
import com.calverex.smart.login.skt.api.callback.ILoginSdkCallback

/** The login kit's app configuration (agreement and policy urls). */
interface IThingUrlApi {
    fun g(callback: ILoginSdkCallback<CommonConfigBean?>?)
}

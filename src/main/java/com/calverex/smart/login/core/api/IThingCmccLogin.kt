package com.calverex.smart.login.core.api

import com.calverex.smart.cmccsso.api.CmccGetTokenListener
import com.calverex.smart.cmccsso.bean.AuthThemeConfig
import com.calverex.smart.cmccsso.bean.NetworkTypeBean
import com.calverex.smart.login.skt.api.callback.ILoginSdkCallback

/**
 * One-click login with the phone number of the SIM card (carrier login).
 */
interface IThingCmccLogin {
    /** Asks the carrier SDK for a login token. */
    fun getToken(getTokenListener: CmccGetTokenListener)

    /** Whether one-click login is offered on this device. */
    fun isOneClickLoginSupported(): Boolean

    /** Logs in with the carrier token. */
    fun login(callback: ILoginSdkCallback<Boolean>?)

    /** Starts the carrier SDK. */
    fun initSdk()

    fun onDestroy()

    fun getNetworkType(): NetworkTypeBean?

    /** Sets the look of the carrier's auth page. */
    fun setAuthTheme(builder: AuthThemeConfig.Builder)
}

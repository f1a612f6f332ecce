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
    fun L(getTokenListener: CmccGetTokenListener)

    /** Whether one-click login is offered on this device. */
    fun x(): Boolean

    /** Logs in with the carrier token. */
    fun m(callback: ILoginSdkCallback<Boolean>?)

    /** Starts the carrier SDK. */
    fun n()

    fun onDestroy()

    fun getNetworkType(): NetworkTypeBean?

    /** Sets the look of the carrier's auth page. */
    fun u(builder: AuthThemeConfig.Builder)
}

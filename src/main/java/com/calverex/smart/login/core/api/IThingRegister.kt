package com.calverex.smart.login.core.api

import com.calverex.smart.android.user.bean.User
import com.calverex.smart.login.skt.api.callback.ILoginSdkCallback

/**
 * Creates an account with a verification code and a password, and logs it in.
 */
interface IThingRegister {
    fun registerWithCode(countryCode: String?, account: String?, code: String?, password: String?, callback: ILoginSdkCallback<User>)

    fun onDestroy()
}

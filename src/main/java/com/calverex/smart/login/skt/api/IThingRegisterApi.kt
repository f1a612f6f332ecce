/*
 * One call: registers an account from a verification code and password, answering with the
 * resulting User.
 */
package com.calverex.smart.login.skt.api

import com.calverex.smart.android.user.bean.User
import com.calverex.smart.login.skt.api.callback.ILoginSdkCallback

/** The login kit's registration. */
interface IThingRegisterApi {
    fun registerWithCode(countryCode: String?, account: String?, code: String?, password: String?, callback: ILoginSdkCallback<User>)
}

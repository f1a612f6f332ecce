/*
 * Account binding: fetch a PendingInfoBean, or bind an account by country code, account and
 * verification code.
 */
package com.calverex.smart.login.skt.api

import com.calverex.smart.login.skt.api.callback.ILoginSdkCallback
import unnamed.PendingInfoBean

/** The login kit's account binding. */
interface IThingBindApi {
    fun queryPendingInfo(callback: ILoginSdkCallback<PendingInfoBean>)

    fun bindAccount(countryCode: String?, account: String?, code: String?, callback: ILoginSdkCallback<Any?>)
}

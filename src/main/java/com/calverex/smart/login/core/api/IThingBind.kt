package com.calverex.smart.login.core.api

import com.calverex.smart.login.skt.api.callback.ILoginSdkCallback
import unnamed.PendingInfoBean

/**
 * The phone number or e-mail address bound to the logged-in account.
 */
interface IThingBind {
    /** Home invitations the user has not answered yet, as owner and as admin. */
    fun queryPendingInfo(callback: ILoginSdkCallback<PendingInfoBean>)

    /** Binds a new phone number or e-mail address, proved by its verification code. */
    fun bindAccount(countryCode: String?, account: String?, code: String?, callback: ILoginSdkCallback<Any?>)

    fun onDestroy()
}

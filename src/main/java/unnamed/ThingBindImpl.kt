/*
 * Passes the queries for pending account info and the account binding calls to the bind api, when
 * there is one.
 */
package unnamed

import com.calverex.smart.login.core.api.IThingBind
import com.calverex.smart.login.skt.api.callback.ILoginSdkCallback

class ThingBindImpl : SktLoginApis(), IThingBind {
    private val api = service?.getBindApi()

    /**
     * With no api the callback goes to unavailable; otherwise the api gets guard's form of the
     * callback.
     */
    override fun queryPendingInfo(callback: ILoginSdkCallback<PendingInfoBean>) {
        api?.queryPendingInfo(guard(callback)) ?: unavailable(callback)
    }

    override fun bindAccount(countryCode: String?, account: String?, code: String?, callback: ILoginSdkCallback<Any?>) {
        api?.bindAccount(countryCode, account, code, guard(callback)) ?: unavailable(callback)
    }
}

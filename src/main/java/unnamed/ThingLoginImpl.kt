/*
 * Passes password login, logout and logoff to the login api of the login service, when there is
 * one.
 */
package unnamed

import com.calverex.smart.android.user.bean.User
import com.calverex.smart.login.core.api.IThingLogin
import com.calverex.smart.login.skt.api.callback.ILoginSdkCallback

class ThingLoginImpl : SktLoginApis(), IThingLogin {
    private val api = service?.getLoginApi()

    /**
     * With no api the call is skipped and the callback goes to unavailable; otherwise the api gets
     * guard's form of the callback.
     */
    override fun loginWithPassword(countryCode: String?, account: String, password: String, callback: ILoginSdkCallback<User>) {
        api?.loginWithPassword(countryCode, account, password, guard(callback)) ?: unavailable(callback)
    }

    override fun logout(callback: ILoginSdkCallback<Any?>) {
        api?.logout(guard(callback)) ?: unavailable(callback)
    }

    /**
     * This follows the same pattern as logout and goes to the api's own logoff.
     */
    override fun logoff(callback: ILoginSdkCallback<Any?>) {
        api?.logoff(guard(callback)) ?: unavailable(callback)
    }
}

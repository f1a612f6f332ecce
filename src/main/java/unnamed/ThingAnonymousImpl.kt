/*
 * Passes the anonymous login calls to the anonymous api of the login service, when there is one.
 */
package unnamed

import com.calverex.smart.login.core.api.IThingAnonymous
import com.calverex.smart.login.skt.api.callback.ILoginSdkCallback

class ThingAnonymousImpl : SktLoginApis(), IThingAnonymous {
    private val api = service?.getAnonymousApi()

    /**
     * With no api the call is skipped and the callback goes to unavailable; otherwise the api gets
     * guard's form of the callback.
     */
    override fun requestLogin(callback: ILoginSdkCallback<Any?>) {
        api?.requestLogin(guard(callback)) ?: unavailable(callback)
    }

    override fun requestLoginResult(callback: ILoginSdkCallback<Int>) {
        api?.requestLoginResult(guard(callback)) ?: unavailable(callback)
    }

    /**
     * No api counts as not anonymous.
     */
    override fun isAnonymousLogin(): Boolean = api?.isAnonymousLogin() ?: false
}

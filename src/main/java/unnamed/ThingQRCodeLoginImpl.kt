/*
 * Passes QR-code login (fetch a token, confirm it, query its result) to the QR login API read once
 * from the inherited service at construction. Each callback goes through guard, and when that API
 * is null, unavailable(callback) is called instead.
 */
package unnamed

import com.calverex.smart.android.user.bean.User
import com.calverex.smart.login.core.api.IThingQRCodeLogin
import com.calverex.smart.login.skt.api.callback.ILoginSdkCallback

class ThingQRCodeLoginImpl : SktLoginApis(), IThingQRCodeLogin {
    private val api = service?.getQRCodeLoginApi()

    override fun confirmLogin(token: String?, callback: ILoginSdkCallback<Any?>) {
        api?.confirmLogin(token, guard(callback)) ?: unavailable(callback)
    }

    override fun getLoginToken(callback: ILoginSdkCallback<String>) {
        api?.getLoginToken(guard(callback)) ?: unavailable(callback)
    }

    override fun queryLoginResult(token: String?, callback: ILoginSdkCallback<User?>) {
        api?.queryLoginResult(token, guard(callback)) ?: unavailable(callback)
    }
}

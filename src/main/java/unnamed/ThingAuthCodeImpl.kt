/*
 * Passes the sending and checking of verification codes to the auth code api, with every argument
 * handed on unchanged.
 */
package unnamed

import com.calverex.smart.login.core.api.IThingAuthCode
import com.calverex.smart.login.skt.api.callback.ILoginSdkCallback

class ThingAuthCodeImpl : SktLoginApis(), IThingAuthCode {
    private val api = service?.getAuthCodeApi()

    /**
     * With no api nothing is sent and the callback goes to unavailable; otherwise the api gets
     * guard's form of the callback.
     */
    override fun sendVerifyCode(countryCode: String?, account: String?, type: Int, callback: ILoginSdkCallback<Any?>) {
        api?.sendVerifyCode(countryCode, account, type, guard(callback)) ?: unavailable(callback)
    }

    override fun checkVerifyCode(countryCode: String?, account: String?, code: String?, type: Int, callback: ILoginSdkCallback<Any?>) {
        api?.checkVerifyCode(countryCode, account, code, type, guard(callback)) ?: unavailable(callback)
    }
}

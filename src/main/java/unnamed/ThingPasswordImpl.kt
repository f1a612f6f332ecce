/*
 * Passes the password reset and the password check to the password api, with every argument handed
 * on unchanged.
 */
package unnamed

import com.calverex.smart.login.core.api.IThingPassword
import com.calverex.smart.login.skt.api.callback.ILoginSdkCallback

class ThingPasswordImpl : SktLoginApis(), IThingPassword {
    private val api = service?.getPasswordApi()

    /**
     * With no api nothing is reset and the callback goes to unavailable; otherwise the api gets
     * guard's form of the callback.
     */
    override fun resetPassword(countryCode: String?, account: String?, code: String?, newPassword: String?, callback: ILoginSdkCallback<Any?>) {
        api?.resetPassword(countryCode, account, code, newPassword, guard(callback)) ?: unavailable(callback)
    }

    override fun verifyPassword(password: String?, callback: ILoginSdkCallback<Any?>) {
        api?.verifyPassword(password, guard(callback)) ?: unavailable(callback)
    }
}

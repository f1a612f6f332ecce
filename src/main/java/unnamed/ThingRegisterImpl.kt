/*
 * Passes code registration to the register API read once from the inherited service at
 * construction, with the callback wrapped by guard; when that API is null, unavailable(callback)
 * runs instead.
 */
package unnamed

import com.calverex.smart.android.user.bean.User
import com.calverex.smart.login.core.api.IThingRegister
import com.calverex.smart.login.skt.api.callback.ILoginSdkCallback

class ThingRegisterImpl : SktLoginApis(), IThingRegister {
    private val api = service?.getRegisterApi()

    override fun registerWithCode(countryCode: String?, account: String?, code: String?, password: String?, callback: ILoginSdkCallback<User>) {
        api?.registerWithCode(countryCode, account, code, password, guard(callback)) ?: unavailable(callback)
    }
}

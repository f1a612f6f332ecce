/*
 * Passes verification-code requests to the login SDK's auth code API, taking the country code and
 * account from params and the code kind from type. release calls onDestroy on that API, so the
 * presenter should not be used after it.
 */
package unnamed

import com.calverex.smart.login.core.api.IThingAuthCode
import com.calverex.smart.login.skt.api.callback.ILoginSdkCallback

/**
 * Sends verification codes for the account pages and checks them.
 */
class AccountPresenter {
    private val authCode: IThingAuthCode = LoginApiProvider.getAuthCodeApi()

    fun sendVerifyCode(type: VerifyCodeType, params: VerifyCodeParams, callback: ILoginSdkCallback<Any?>) {
        authCode.sendVerifyCode(params.countryCode, params.account, type.type, callback)
    }

    fun checkVerifyCode(type: VerifyCodeType, params: VerifyCodeParams, code: String?, callback: ILoginSdkCallback<Any?>) {
        authCode.checkVerifyCode(params.countryCode, params.account, code, type.type, callback)
    }

    fun release() {
        authCode.onDestroy()
    }
}

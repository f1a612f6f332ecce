/*
 * Wraps a lazily created CaptchaApi. fetchSupport queries by country code, stores the returned
 * values in CaptchaSession and then reports through the callback. Calling destroy before any fetch
 * creates the API only to destroy it.
 */
package unnamed

import com.calverex.smart.android.network.Business
import com.calverex.smart.android.network.http.BusinessResponse
import com.calverex.smart.login.captcha.api.CaptchaSupportCallback
import com.calverex.smart.login.captcha.bean.SupportBean

/**
 * 验证码管理器，封装验证码支持判断的业务逻辑
 */
class CaptchaManager {

    private val api: CaptchaApi by lazy { CaptchaApi() }

    /**
     * 获取验证码支持类型，将结果写入 [CaptchaSession]
     *
     * @param countryCode 国家码
     * @param callback 结果回调
     */
    fun fetchSupport(countryCode: String, callback: CaptchaSupportCallback) {
        api.querySupport(countryCode, object : Business.ResultListener<SupportBean> {
            override fun onSuccess(
                res: BusinessResponse?, result: SupportBean?, apiName: String?,
            ) {
                // Support is false only when a result arrives with state 0, so state 0 gives false
                // while state 1 or a null result gives true.
                val support = !(result != null && result.state == 0)
                // The session values are written before the callback runs, and a null result or
                // field stores an empty string.
                CaptchaSession.setVerifyAppKey(result?.verifyAppKey ?: "")
                CaptchaSession.setVerifyToken(result?.verifyToken ?: "")
                CaptchaSession.setApiServer(result?.apiServer ?: "")
                CaptchaSession.setVerifyId(result?.verifyId ?: "")
                callback.onResult(support)
            }

            override fun onFailure(
                errorResponse: BusinessResponse?, errorResult: SupportBean?, apiName: String?,
            ) {
                // Missing error fields reach onError as empty strings, and CaptchaSession is left
                // untouched on failure.
                val code = errorResponse?.errorCode ?: ""
                val msg = errorResponse?.errorMsg ?: ""
                callback.onError(code, msg)
            }
        })
    }

    /**
     * 销毁内部持有的 API 实例
     */
    fun destroy() {
        api.onDestroy()
    }
}

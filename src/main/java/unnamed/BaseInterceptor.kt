package unnamed

import com.alibaba.fastjson.JSON
import com.calverex.smart.plugin.tunicode.bean.TUNIPluginError
import com.zenlanex.smart.gzlminiapp.core.api.InterceptorCallback
import com.zenlanex.smart.gzlminiapp.core.api.callback.IGZLResultCallback2
import com.zenlanex.smart.gzlminiapp.core.bean.MiniAppInfo

/**
 * A check a mini app's kit API call passes before it runs: check() decides (NEXT lets it go on,
 * CONSUMED ends it, the caller told), intercept() ends through the interceptor callback.
 */
abstract class BaseInterceptor {

    enum class Result { NEXT, CONSUMED }

    abstract fun check(info: RequestInfo, callback: IGZLResultCallback2<String>?): Result

    abstract fun intercept(info: RequestInfo, callback: IGZLResultCallback2<String>?, interceptorCallback: InterceptorCallback)

    /** The mini app the interceptor checks for is given anew (a newer version of its info). */
    open fun updateMiniAppInfo(miniAppInfo: MiniAppInfo) {
    }

    /** Tells the caller the call is refused: the error's code and message as JSON. */
    protected fun reject(callback: IGZLResultCallback2<String>?, error: TUNIPluginError) {
        callback?.onError(JSON.toJSONString(mapOf("errorCode" to error.code, "errorMsg" to error.msg)))
    }

    /** Ends the call for the caller with this result, the call itself not run. */
    protected fun sendResult(callback: IGZLResultCallback2<String>?, result: String?) {
        callback?.onSuccess(result)
    }

    /** One parameter of the call, from its parameters' JSON object. */
    protected fun readParam(params: String?, key: String): String? =
        if (params.isNullOrEmpty()) null else JSON.parseObject(params)?.getString(key)
}

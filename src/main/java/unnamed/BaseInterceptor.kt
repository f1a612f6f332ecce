package unnamed

import com.alibaba.fastjson.JSON
import com.calverex.smart.plugin.tunicode.bean.TUNIPluginError
import com.zenlanex.smart.gzlminiapp.core.api.InterceptorCallback
import com.zenlanex.smart.gzlminiapp.core.api.callback.IGZLResultCallback2

/**
 * A check a mini app's kit API call passes before it runs: check() decides (NEXT lets it go on,
 * CONSUMED ends it, the caller told), intercept() ends through the interceptor callback.
 */
abstract class BaseInterceptor {

    enum class Result { NEXT, CONSUMED }

    abstract fun check(info: RequestInfo, callback: IGZLResultCallback2<String>?): Result

    abstract fun intercept(info: RequestInfo, callback: IGZLResultCallback2<String>?, interceptorCallback: InterceptorCallback)

    /** Tells the caller the call is refused: the error's code and message as JSON. */
    protected fun reject(callback: IGZLResultCallback2<String>, error: TUNIPluginError) {
        callback.onError(JSON.toJSONString(mapOf("errorCode" to error.code, "errorMsg" to error.msg)))
    }
}

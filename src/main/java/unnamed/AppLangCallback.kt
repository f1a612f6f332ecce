/*
 * Receives the result string of MiniAppLangManager.syncLang, and both outcomes are handed to
 * EventDispatcher.post instead of running inside the caller's call. An error is logged first, and
 * its raw result string becomes the failure message. The callback may be null, and then a failure
 * is reported nowhere.
 */
package unnamed

import com.zenlanex.smart.gzlminiapp.core.api.callback.IGZLResultCallback
import com.zenlanex.smart.gzlminiapp.core.api.callback.IGZLResultCallback2
import com.zenlanex.smart.gzlminiapp.core.check.GZLCheckResult

/**
 * Receives the local language sync result. Failure is reported as "10007"; success goes on
 * through AppI18nCheck.recheckLang.
 */
internal class AppLangCallback(
    private val check: AppI18nCheck,
    private val builder: BackTracker.Builder,
    private val callback: IGZLResultCallback<GZLCheckResult<*>>?
) : IGZLResultCallback2<String> {

    override fun onSuccess(result: String?) {
        EventDispatcher.post {
            retryAfterSuccess(check, builder, callback)
        }
    }

    override fun onError(result: String?) {
        Logger.debug(ContextHolder.getTag(), "check panel i18n fail. $result")
        EventDispatcher.post {
            reportFailure(callback, result)
        }
    }

    private fun reportFailure(
        callback: IGZLResultCallback<GZLCheckResult<*>>?,
        result: String?
    ) {
        callback?.onResult(GZLCheckResult<Any>(false, "10007", result))
    }

    private fun retryAfterSuccess(
        check: AppI18nCheck,
        builder: BackTracker.Builder,
        callback: IGZLResultCallback<GZLCheckResult<*>>?
    ) {
        AppI18nCheck.recheckLang(check, builder, callback)
    }
}

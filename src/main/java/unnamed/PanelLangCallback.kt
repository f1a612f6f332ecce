/*
 * Receives the result of LangFileManager.uploadLang, and both outcomes are handed to
 * EventDispatcher.post. An error is logged first, and the failure message is the toString of the
 * result object, which is "null" when no result came. With a null callback, a failure is reported
 * nowhere.
 */
package unnamed

import com.zenlanex.smart.gzlminiapp.core.api.callback.IGZLResultCallback
import com.zenlanex.smart.gzlminiapp.core.api.callback.IGZLResultCallback2
import com.zenlanex.smart.gzlminiapp.core.check.GZLCheckResult

/**
 * Receives the panel language upload result. Failure is reported as "10007"; success goes on
 * through AppI18nCheck.recheckLang instead of reporting success directly.
 */
internal class PanelLangCallback(
    private val check: AppI18nCheck,
    private val builder: BackTracker.Builder,
    private val callback: IGZLResultCallback<GZLCheckResult<*>>?
) : IGZLResultCallback2<GZLCheckResult<Any>> {

    override fun onError(result: GZLCheckResult<Any>?) {
        Logger.debug(ContextHolder.getTag(), "check not panel i18n fail. $result")
        EventDispatcher.post {
            reportFailure(callback, result)
        }
    }

    override fun onSuccess(result: GZLCheckResult<Any>?) {
        EventDispatcher.post {
            retryAfterSuccess(check, builder, callback)
        }
    }

    private fun reportFailure(
        callback: IGZLResultCallback<GZLCheckResult<*>>?,
        result: GZLCheckResult<Any>?
    ) {
        callback?.onResult(GZLCheckResult<Any>(false, "10007", result.toString()))
    }

    private fun retryAfterSuccess(
        check: AppI18nCheck,
        builder: BackTracker.Builder,
        callback: IGZLResultCallback<GZLCheckResult<*>>?
    ) {
        AppI18nCheck.recheckLang(check, builder, callback)
    }
}

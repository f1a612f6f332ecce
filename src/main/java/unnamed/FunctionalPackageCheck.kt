/*
 * One check step in a chain that runs only when the builder carries a code download URL. It
 * configures the mini app and then, in a global-scope coroutine, releases earlier function apps on
 * a background dispatcher. Next it points every function app of the mini app at that URL, creating
 * a MiniAppInfo where none exists, and marks each one in the debug helper. It then loads the
 * function info in the background: a failure ends the chain through the callback, and success
 * hands off to next. The check itself returns WAITING before any of this finishes.
 */
package unnamed

import android.text.TextUtils
import com.zenlanex.smart.gzlminiapp.R
import com.zenlanex.smart.gzlminiapp.core.api.callback.IGZLResultCallback
import com.zenlanex.smart.gzlminiapp.core.bean.MiniAppInfo.FunctionalInfoVO as FunctionalInfoBean
import com.zenlanex.smart.gzlminiapp.core.bean.MiniAppInfo
import com.zenlanex.smart.gzlminiapp.core.check.GZLCheckResult

/**
 * 功能包处理
 */
class FunctionalPackageCheck : BaseCheck() {
    /**
     * Kept from the last check call and cleared by destroy; the coroutine below uses the check
     * parameters, not these fields.
     */
    private var builder: BackTracker.Builder? = null
    private var callback: IGZLResultCallback<GZLCheckResult<Any>>? = null

    override fun getCheckInfo(): String {
        Logger.info(
            ContextHolder.getTag(),
            "===getCheckInfo=== check miniapp functional Package"
        )
        // Returns a localized description string taken from the mini app context.
        return MiniAppUtils.getContext().getString(R.string.C)
    }

    /**
     * Returns TO_NEXT with no work when there is no code download URL, which also covers a null
     * builder. Otherwise it returns WAITING at once, and the outcome arrives later through the
     * callback or next.
     */
    override fun check(
        builder: BackTracker.Builder?,
        callback: IGZLResultCallback<GZLCheckResult<Any>>?
    ): CheckState {
        if (TextUtils.isEmpty(builder?.codeDownloadUrl)) {
            return CheckState.TO_NEXT
        }
        this.builder = builder
        this.callback = callback
        // Runs synchronously before the coroutine starts, with null as the second argument.
        builder?.miniApp?.configure(builder.miniAppInfo, null)
        CoroutineLauncher.launch(CoroutineDispatchers.globalScope) {
            CoroutineLauncher.withContext(CoroutineDispatchers.backgroundDispatcher()) {
                // withContext suspends until the release finishes, so the loop below never runs
                // alongside it.
                builder?.miniApp?.let { FunctionalAppManager.get().release(it) }
            }
            builder?.miniApp?.getFunctionApps()?.let {
                // Only the values of the function app map are used; the keys are ignored.
                for ((_, app) in it) {
                    // A missing info gets fixed values: version type 100 and version "1.0.0". Its
                    // id-based tokens follow the app id, so appId "abc" gives randomNumber
                    // "ide_abc" and sign "sign_abc".
                    if (app.miniFunctionInfo == null) {
                        val functionalPackageInfo = MiniAppInfo()
                        functionalPackageInfo.miniProgramId = app.appId
                        functionalPackageInfo.codeDownloadUrl = builder.codeDownloadUrl
                        functionalPackageInfo.versionType = 100
                        functionalPackageInfo.versionCode = "1.0.0"
                        val functionalInfoBean = FunctionalInfoBean()
                        functionalInfoBean.codeDownloadUrl = builder.codeDownloadUrl
                        functionalInfoBean.randomNumber = "ide_${app.appId}"
                        functionalInfoBean.sign = "sign_${app.appId}"
                        functionalPackageInfo.functionalInfoVO = functionalInfoBean
                        app.miniFunctionInfo = functionalPackageInfo
                        app.specialVersion = "1.0.0"
                        MiniAppDebugHelper.putMiniAppDebug(
                            app.miniFunctionInfo?.miniProgramId,
                            true
                        )
                    } else {
                        // An existing info keeps all its other fields; only both download URLs are
                        // replaced with the builder's.
                        app.miniFunctionInfo?.functionalInfoVO?.codeDownloadUrl = builder.codeDownloadUrl
                        app.miniFunctionInfo?.codeDownloadUrl = builder.codeDownloadUrl
                    }
                    // Runs for every function app after either branch.
                    MiniAppDebugHelper.putMiniAppDebug(app.miniFunctionInfo?.miniProgramId, true)
                }
            }
            Logger.info(
                "launch step",
                "${builder?.miniApp?.getAppId()} function i18n success"
            )
            val result = CoroutineLauncher.withContext(CoroutineDispatchers.backgroundDispatcher()) {
                // builder cannot be null here, because a null builder makes the empty-URL test
                // return TO_NEXT before the launch.
                FunctionalAppManager.get().loadFunctionInfo(builder!!)
            }
            // A failed load stops the chain and passes the error code and message to the callback;
            // a successful load continues through next.
            if (!result.isSuccess) {
                Logger.info(
                    "launch step",
                    "${builder?.miniApp?.getAppId()} function package failed ${result.errorMessage}"
                )
                callback?.onResult(
                    GZLCheckResult(
                        false,
                        result.errorCode,
                        result.errorMessage,
                    )
                )
            } else {
                //继续执行
                this@FunctionalPackageCheck.next(builder, callback)
            }
        }

        // The caller learns the outcome only later, through the callback or next.
        return CheckState.WAITING
    }

    override fun destroy() {
        Logger.debug(ContextHolder.getTag(), "IdeaFunctionalMiniAppPackageCheck.destroy")
        callback = null
        builder = null
        super.destroy()
    }
}

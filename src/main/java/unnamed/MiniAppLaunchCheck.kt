/*
 * Runs a launch check for a mini app. It registers the app and a fresh default environment on the
 * shared MiniAppHost, then asks the app to switch into that environment. When the switch succeeds,
 * it configures the app from the builder's info. A configuration error reaches the caller's
 * callback as a failed GZLCheckResult, while configuration success records analytics, resolves the
 * page path and hands the callback on to a CheckLauncher.
 */
package unnamed

import com.zenlanex.smart.gzlminiapp.core.api.callback.IGZLResultCallback
import com.zenlanex.smart.gzlminiapp.core.api.callback.IGZLResultCallback2
import com.zenlanex.smart.gzlminiapp.core.app.MiniApp
import com.zenlanex.smart.gzlminiapp.core.check.GZLCheckResult

internal class MiniAppLaunchCheck : AbstractMiniAppCheck() {
    override fun startCheck(
        miniApp: MiniApp,
        builder: CheckFlow.CheckBuilder,
        callback: IGZLResultCallback<GZLCheckResult<*>>?
    ) {
        // A new environment is created for each check and stored on the host singleton before the
        // switch, so other code reading MiniAppHost sees this run's app and environment.
        val checkEnvironment = DefaultCheckEnvironment()
        MiniAppHost.getInstance().setMiniApp(miniApp = miniApp)
        MiniAppHost.getInstance().environment = checkEnvironment
        checkInEnvironment(miniApp, builder, checkEnvironment, callback)
    }

    override fun checkInEnvironment(
        miniApp: MiniApp?,
        builder: CheckFlow.CheckBuilder,
        environment: ToolEnvironment,
        callback: IGZLResultCallback<GZLCheckResult<*>>?
    ) {
        // With a null miniApp nothing runs and callback is never invoked.
        miniApp?.let {
            miniApp.switchEnvironment(environment) {
                // it is the switch result. Only true continues; false or null reports failure
                // to callback.
                startIfChecked(builder, callback, it)
            }
        }
    }

    override fun reset() {

    }

    /**
     * 不跳过
     */
    override fun shouldSkip(): Boolean {
        return false
    }

    companion object {
        private fun startIfChecked(
            builder: CheckFlow.CheckBuilder,
            callback: IGZLResultCallback<GZLCheckResult<*>>?,
            isSwitch: Boolean?,
        ) {
            if (isSwitch == true) {
                // This reads the app from builder rather than the one that was switched, and when
                // builder has none it returns without calling callback.
                val miniApp = builder.miniApp ?: return
                miniApp.configure(
                    builder.info,
                    CheckCallback(miniApp, callback)
                )
            } else {
                callback?.onResult(GZLCheckResult<Any>(false, null, "switch environment failed"))
            }
        }
    }

    private class CheckCallback(
        private val app: MiniApp,
        private val callback: IGZLResultCallback<GZLCheckResult<*>>?
    ) : IGZLResultCallback2<Any?> {
        override fun onError(data: Any?) {
            callback?.onResult(GZLCheckResult<Any>(false, data?.toString(), null))
            Logger.d(ContextHolder.getTag(), data.toString())
        }

        override fun onSuccess(data: Any?) {
            Analytics.getInstance().onCheckPassed()
            app.resolvePagePath()
            val checkLauncher = CheckLauncher()
            checkLauncher.launch(app, callback)
        }
    }
}

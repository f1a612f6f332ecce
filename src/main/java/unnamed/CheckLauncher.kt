package unnamed

import com.calverex.smart.plugin.tunicode.bean.TUNIPluginError
import com.zenlanex.smart.gzlminiapp.core.api.callback.IGZLResultCallback
import com.zenlanex.smart.gzlminiapp.core.app.MiniApp
import com.zenlanex.smart.gzlminiapp.core.check.GZLCheckResult

/**
 * The launch that ends a mini app's launch checks (the last step of LaunchStepInfo's chain): the
 * checked mini app opens on the page its launch asks for (the launch bundle's "path", resolved
 * against its app.json: an unknown path gives its entry page), restored from the instance cache
 * when it is kept there, else once the loading page is up (NavigatorDelegate.openMiniAppFromCache).
 * A mini app whose info no list gives (it was never configured) cannot open: the launch fails
 * with 401, which the loading page shows.
 */
class CheckLauncher : BackTracker() {
    override fun check(builder: Builder, callback: IGZLResultCallback<GZLCheckResult<*>>?): CheckState {
        val app = builder.miniApp
        if (app.appInfo == null) {
            val error = TUNIPluginError.MINIAPP_ID_ERROR
            callback?.onResult(GZLCheckResult.fail<Any>(error.code.toString(), error.msg))
            return CheckState.FAIL
        }
        app.resolvePagePath()
        NavigatorDelegate.openMiniAppFromCache(app.appId, app.routePath, app.bundleData.getString("path"))
        return CheckState.TO_NEXT
    }

    /** The same launch for a mini app whose checks ran outside a chain: it opens, and the checks passed. */
    fun launch(app: MiniApp, callback: IGZLResultCallback<GZLCheckResult<*>>?) {
        NavigatorDelegate.openMiniAppFromCache(app.appId, app.routePath, app.bundleData.getString("path"))
        callback?.onResult(GZLCheckResult.success<Any>())
    }
}

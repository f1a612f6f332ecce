package unnamed

import com.calverex.smart.plugin.tunicode.bean.TUNIPluginError
import com.zenlanex.smart.gzlminiapp.core.api.callback.IGZLResultCallback
import com.zenlanex.smart.gzlminiapp.core.app.MiniApp
import com.zenlanex.smart.gzlminiapp.core.bean.MiniAppInfo
import com.zenlanex.smart.gzlminiapp.core.check.GZLCheckResult

/**
 * The launch that ends a mini app's launch checks (the last step of LaunchStepInfo's chain): the
 * checked mini app opens on the page its launch asks for (the launch bundle's "path", resolved
 * against its app.json: an unknown path gives its entry page), restored from the instance cache
 * when it is kept there, else once the loading page is up (NavigatorDelegate.openMiniAppFromCache).
 * A mini app whose info no list gives (it was never configured) cannot open: the launch fails
 * with 401, told through the callback (so the check is WAITING, as for a result that comes later),
 * which the loading page shows.
 */
class CheckLauncher : BackTracker() {
    override fun check(builder: Builder, callback: IGZLResultCallback<GZLCheckResult<*>>?): CheckState {
        val app = builder.miniApp
        if (app.appInfo == null) {
            val error = TUNIPluginError.MINIAPP_ID_ERROR
            callback?.onResult(GZLCheckResult.fail<Any>(error.code.toString(), error.msg))
            return CheckState.WAITING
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

    /**
     * The state of the builder's mini app package (PackageDownloader's: 0 not asked, 1 downloading,
     * 2 done, -1 failed): that of the code package of its info, the app's own or else the one the
     * known mini apps give for its id; 0 when no address is known.
     */
    fun checkStatus(builder: Builder): Int {
        val info = builder.miniApp.appInfo
            ?: MiniAppUtils.findMiniAppInfo(builder.miniAppId, builder.channelId, builder.specificMiniAppVersion)
        val url = info?.codeDownloadUrl
        return if (url.isNullOrEmpty()) 0 else PackageDownloader.getState(url)
    }

    /**
     * Loads the builder's mini app with the given info (else the one the known mini apps give for its
     * id and version): its code package, when the info names one, is downloaded and waited for (a
     * running download is joined, so [downloading], its state being 1, changes nothing more); then the
     * app is configured with the info, which the result carries. Unknown info fails as [check] does,
     * a failed download with 10001. It waits: call it off the main thread.
     */
    fun launch(builder: Builder, info: MiniAppInfo?, version: String?, downloading: Boolean): GZLCheckResult<MiniAppInfo> {
        val appInfo = info ?: MiniAppUtils.findMiniAppInfo(builder.miniAppId, builder.channelId, version)
        if (appInfo == null) {
            val error = TUNIPluginError.MINIAPP_ID_ERROR
            return GZLCheckResult.fail(error.code.toString(), error.msg)
        }
        val url = appInfo.codeDownloadUrl
        if (!url.isNullOrEmpty()) {
            if (PackageDownloader.downloadAndWait(url) != 2) return GZLCheckResult.fail("10001", "mini app package ${appInfo.miniProgramId} download failed")
        }
        builder.miniApp.configureApp(appInfo)
        return GZLCheckResult(true, appInfo)
    }
}

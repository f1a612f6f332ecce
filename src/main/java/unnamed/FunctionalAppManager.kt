package unnamed

import com.zenlanex.smart.gzlminiapp.core.app.MiniApp
import com.zenlanex.smart.gzlminiapp.core.check.GZLCheckResult

/**
 * The function mini apps of a mini app (the sub apps whose pages it opens) as the developer tools
 * load them: release marks their packages as not present; loadFunctionInfo fetches each one's package
 * from its code download address (PackageDownloader) and marks it present, the first failed fetch
 * failing the load.
 */
class FunctionalAppManager private constructor() {

    fun release(app: MiniApp) {
        app.getFunctionApps().values.forEach { it.existStatus = false }
    }

    /** Waits for each fetch, which is told on the main thread: call it off the main thread. */
    fun loadFunctionInfo(builder: BackTracker.Builder): GZLCheckResult<Any> {
        for (functionApp in builder.miniApp.getFunctionApps().values) {
            val url = functionApp.miniFunctionInfo?.codeDownloadUrl
            if (url.isNullOrEmpty()) {
                return GZLCheckResult.fail("10001", "function package ${functionApp.appId} has no address")
            }
            if (PackageDownloader.downloadAndWait(url) != 2) {
                return GZLCheckResult.fail("10001", "function package ${functionApp.appId} download failed")
            }
            functionApp.existStatus = true
        }
        return GZLCheckResult.success()
    }

    companion object {
        private val INSTANCE = FunctionalAppManager()

        @JvmStatic
        fun get(): FunctionalAppManager = INSTANCE
    }
}

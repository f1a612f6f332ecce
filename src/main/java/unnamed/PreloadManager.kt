package unnamed

import com.zenlanex.smart.gzlminiapp.core.api.callback.IGZLResultCallback2
import com.zenlanex.smart.gzlminiapp.core.app.MiniApp

/**
 * The container's preloaded pieces: after a mini app shows its first page, the next one's web view
 * is made ahead (WebPreloader); prepare readies a mini app's launch (nothing to fetch here).
 */
class PreloadManager private constructor() {
    companion object {
        private val INSTANCE = PreloadManager()

        @JvmStatic
        fun getInstance(): PreloadManager = INSTANCE
    }

    fun preCreate() {
        WebPreloader.getInstance().preload()
    }

    fun prepare(app: MiniApp, callback: IGZLResultCallback2<*>?) {
        UniAppLog.info("GZLFrameworkPreloadManager", "prepare ${app.appId}")
    }
}

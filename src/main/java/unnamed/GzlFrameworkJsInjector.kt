package unnamed

import com.zenlanex.smart.gzlminiapp.core.app.MiniApp
import com.zenlanex.smart.gzlminiapp.webview.js.IGZLJSInjectContent

class GzlFrameworkJsInjector : IGZLJSInjectContent {
    /**
     * The script is rebuilt on every call. Only a() supplies content: b() returns null and c() no
     * pairs.
     */
    override fun a(): String? {
        val script = GzlFrameworkKit.build().toString()
        AppLogger.d(TAG, "kit jsContent: $script")
        return script
    }

    override fun b(): String? = null

    override fun c(miniApp: MiniApp?): Array<Pair<String, String>> = emptyArray()

    companion object {
        private const val TAG = "GZLFrameworkPreloadManager"
    }
}

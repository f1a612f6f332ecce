package unnamed

import com.zenlanex.smart.gzlminiapp.core.app.MiniApp
import com.zenlanex.smart.gzlminiapp.webview.js.IGZLJSInjectContent

class GzlFrameworkJsInjector : IGZLJSInjectContent {
    /**
     * The script is rebuilt on every call. Only the inline content is given: no script path and no
     * pairs.
     */
    override fun getInlineContent(): String? {
        val script = GzlFrameworkKit.build().toString()
        AppLogger.d(TAG, "kit jsContent: $script")
        return script
    }

    override fun getScriptPath(): String? = null

    override fun getInjectedParams(miniApp: MiniApp?): Array<Pair<String, String>> = emptyArray()

    companion object {
        private const val TAG = "GZLFrameworkPreloadManager"
    }
}

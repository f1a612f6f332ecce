/*
 * Runs a proof-of-work script by appending the bundled sha256.js asset to the caller's script and
 * passing the result to a shared JsEngineImpl.
 */
package unnamed

import com.calverex.smart.login.captcha.jscore.PowCallback
import com.calverex.smart.login.captcha.jscore.impl.IJSEngine
import java.io.InputStream
import java.io.InputStreamReader

object PowJsEngine : IJSEngine {
    /**
     * The engine is created on the first calculatePow call and reused afterwards; Kotlin's default
     * lazy is synchronized.
     */
    private val engineLazy = lazy { JsEngineImpl() }
    private fun getEngine(): JsEngineImpl = engineLazy.value

    override fun calculatePow(powJs: String, challenge: String, systemName: String, systemVersion: String, callback: PowCallback) {
        val stream: InputStream = ServiceLocator.getApplication().assets.open("sha256.js")
        // The asset is reopened and read on every call, and use closes the reader together with
        // its stream.
        val shaJs = InputStreamReader(stream, Charsets.UTF_8).buffered().use { it.readText() }
        // The caller's script comes first and the SHA-256 script follows it.
        val completeScript = "${powJs}${shaJs}"
        getEngine().calculatePow(completeScript, challenge, systemName, systemVersion, callback)
    }
}

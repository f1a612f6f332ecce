package unnamed

import com.zenlanex.smart.gzlminiapp.core.api.callback.IGZLResultCallback
import com.zenlanex.smart.gzlminiapp.core.app.MiniApp
import com.zenlanex.smart.gzlminiapp.core.check.GZLCheckResult

/**
 * A check of the developer tools' check flow: it starts on a mini app and may run it in a tool
 * environment; it can be reset, or skipped.
 */
abstract class AbstractMiniAppCheck {
    abstract fun startCheck(
        miniApp: MiniApp,
        builder: CheckFlow.CheckBuilder,
        callback: IGZLResultCallback<GZLCheckResult<*>>?
    )

    abstract fun checkInEnvironment(
        miniApp: MiniApp?,
        builder: CheckFlow.CheckBuilder,
        environment: ToolEnvironment,
        callback: IGZLResultCallback<GZLCheckResult<*>>?
    )

    abstract fun reset()

    abstract fun shouldSkip(): Boolean
}

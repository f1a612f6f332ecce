package unnamed

import com.zenlanex.smart.gzlminiapp.core.bean.MiniAppInfo

/** The mini app widgets' tracks, written to the log (the app's tracking service is not set up for them). */
object MiniAppTracker {
    @JvmStatic
    fun trackWidgetFailure(widgetId: String?, info: MiniAppInfo?, message: String?) =
        UniAppLog.info("MiniAppTracker", "widget $widgetId of ${info?.miniProgramId} failed: $message")
}

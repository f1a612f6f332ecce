/*
 * Forwards crash exception events and custom stat events unchanged to the logger in
 * MonitorManager's common config, which is looked up again on every call.
 */
package unnamed

import com.kwai.koom.base.Logger
import com.kwai.koom.base.MonitorManager

object CrashLogger : Logger {
    override fun addExceptionEvent(message: String, crashType: Int) {
        MonitorManager.INSTANCE.commonConfig.logger.addExceptionEvent(message, crashType)
    }

    override fun addCustomStatEvent(key: String, value: String?, realtimeReport: Boolean) {
        MonitorManager.INSTANCE.commonConfig.logger.addCustomStatEvent(key, value, realtimeReport)
    }
}

package unnamed

import com.kwai.koom.base.Logger
import com.kwai.koom.base.MonitorManager

/**
 * Forwards both calls unchanged to the logger reached through MonitorManager.
 */
object CrashLogger : Logger {
    override fun a(message: String, crashType: Int) {
        MonitorManager.c.b().f().a(message, crashType)
    }

    override fun b(key: String, value: String?, realtimeReport: Boolean) {
        MonitorManager.c.b().f().b(key, value, realtimeReport)
    }
}

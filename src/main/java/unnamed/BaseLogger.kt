package unnamed

import com.calverex.smart.android.common.utils.L
import com.zenlanex.smart.gzlminiapp.core.api.utils.Loggable

/** A logger on the SDK's log helper (L): every level while its logging is on, else warnings and errors only. */
abstract class BaseLogger : Loggable {
    override fun isLoggable(level: LogLevel): Boolean {
        return L.getLogStatus() || level.priority >= LogLevel.W.priority
    }

    override fun logException(ex: Exception, message: String) {
        L.e(logTag, message, ex)
    }

    override fun verbose(message: String) = L.d(logTag, message)

    override fun debug(message: String) = L.d(logTag, message)

    override fun info(message: String) = L.i(logTag, message)

    override fun warn(message: String) = L.w(logTag, message)

    override fun error(message: String) = L.e(logTag, message)

    override fun error(ex: Exception, message: String) = L.e(logTag, message, ex)
}

package unnamed

import android.util.Log

/** The levels the mini app's loggers log at, with the platform log's priority of each. */
enum class LogLevel(val priority: Int) {
    V(Log.VERBOSE),
    D(Log.DEBUG),
    I(Log.INFO),
    W(Log.WARN),
    E(Log.ERROR)
}

package unnamed

import android.util.Log

/**
 * The app's logger. Callers pass a message and a tag in either order (`info(tag, msg)`,
 * `i(msg, TAG)`, `info(msg)`), so every part given is written, joined by spaces, at the level the
 * method names.
 */
object Logger {
    private const val TAG = "Thing"

    private fun write(priority: Int, parts: Array<out Any?>) {
        Log.println(priority, TAG, parts.joinToString(" "))
    }

    @JvmStatic fun log(vararg parts: Any?) = write(Log.DEBUG, parts)
    @JvmStatic fun v(vararg parts: Any?) = write(Log.VERBOSE, parts)
    @JvmStatic fun verbose(vararg parts: Any?) = write(Log.VERBOSE, parts)
    @JvmStatic fun d(vararg parts: Any?) = write(Log.DEBUG, parts)
    @JvmStatic fun debug(vararg parts: Any?) = write(Log.DEBUG, parts)
    @JvmStatic fun i(vararg parts: Any?) = write(Log.INFO, parts)
    @JvmStatic fun info(vararg parts: Any?) = write(Log.INFO, parts)
    @JvmStatic fun notice(vararg parts: Any?) = write(Log.INFO, parts)
    @JvmStatic fun logEvent(vararg parts: Any?) = write(Log.INFO, parts)
    @JvmStatic fun w(vararg parts: Any?) = write(Log.WARN, parts)
    @JvmStatic fun warn(vararg parts: Any?) = write(Log.WARN, parts)
    @JvmStatic fun e(vararg parts: Any?) = write(Log.ERROR, parts)
    @JvmStatic fun error(vararg parts: Any?) = write(Log.ERROR, parts)
}

package unnamed

import android.util.Log

/**
 * The activator's logger: every part given (message and tag, in either order) is written, joined
 * by spaces, at the level the method names.
 */
object ActivatorLogger {
    private const val TAG = "ThingActivator"

    @JvmStatic fun info(vararg parts: Any?) { Log.i(TAG, parts.joinToString(" ")) }
    @JvmStatic fun log(vararg parts: Any?) { Log.d(TAG, parts.joinToString(" ")) }
    /** One message (callers that name it). */
    @JvmStatic fun log(message: String) { Log.d(TAG, message) }
    @JvmStatic fun i(vararg parts: Any?) { Log.i(TAG, parts.joinToString(" ")) }
    @JvmStatic fun d(vararg parts: Any?) { Log.d(TAG, parts.joinToString(" ")) }
    @JvmStatic fun error(vararg parts: Any?) { Log.e(TAG, parts.joinToString(" ")) }
    @JvmStatic fun e(vararg parts: Any?) { Log.e(TAG, parts.joinToString(" ")) }
    @JvmStatic fun warn(vararg parts: Any?) { Log.w(TAG, parts.joinToString(" ")) }
    @JvmStatic fun debug(vararg parts: Any?) { Log.d(TAG, parts.joinToString(" ")) }
    @JvmStatic fun verbose(vararg parts: Any?) { Log.v(TAG, parts.joinToString(" ")) }
    @JvmStatic fun h(vararg parts: Any?) { Log.d(TAG, parts.joinToString(" ")) }
    @JvmStatic fun f(vararg parts: Any?) { Log.d(TAG, parts.joinToString(" ")) }
    @JvmStatic fun c(vararg parts: Any?) { Log.d(TAG, parts.joinToString(" ")) }
    @JvmStatic fun logTagged(vararg parts: Any?) { Log.d(TAG, parts.joinToString(" ")) }
}

/** The activator's plain log line (the Wi-Fi list helpers'). */
fun log(message: String) = ActivatorLogger.log(message)

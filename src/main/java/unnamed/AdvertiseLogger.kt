package unnamed

import com.calverex.smart.android.common.utils.L

/** The traffic banner module's log, on the SDK log under one tag prefix. */
object AdvertiseLogger {

    class Logger {
        fun d(tag: String, msg: String) = L.d(PREFIX + tag, msg)
        fun i(tag: String, msg: String) = L.i(PREFIX + tag, msg)
        fun w(tag: String, msg: String) = L.w(PREFIX + tag, msg)
        fun e(tag: String, msg: String) = L.e(PREFIX + tag, msg)
    }

    private const val PREFIX = "PidAdvertise-"

    val logger = Logger()

    fun info(tag: String, msg: String) = logger.i(tag, msg)

    fun debug(tag: String, msg: String) = logger.d(tag, msg)
}

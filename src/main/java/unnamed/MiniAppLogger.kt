package unnamed

import com.calverex.smart.android.common.utils.L

/** The mini app's logger: its lines go to the SDK's log. */
object MiniAppLogger {
    @JvmStatic
    fun debug(tag: String, msg: String) = L.d(tag, msg)

    @JvmStatic
    fun info(tag: String, msg: String) = L.i(tag, msg)

    @JvmStatic
    fun error(tag: String, msg: String) = L.e(tag, msg)
}

package unnamed

import com.calverex.smart.android.common.utils.L

/** The space pages' log (tag "Space"); callers reach it as AppLogger, AppLogger.logger or AppLogger.instance. */
object AppLogger {
    private const val TAG = "Space"

    val logger: AppLogger get() = this

    val instance: AppLogger get() = this

    fun info(msg: String) = L.i(TAG, msg)

    fun debug(msg: String) = L.d(TAG, msg)

    fun log(msg: String) = L.d(TAG, msg)

    fun error(msg: String?, cause: Throwable?) = L.e(TAG, msg ?: "", cause)
}

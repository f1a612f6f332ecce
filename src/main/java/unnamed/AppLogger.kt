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

    /** A tagged error line, as the camera settings models write it. */
    @JvmStatic
    fun error(tag: String, msg: String) = L.e(tag, msg)

    /** Tagged info and debug lines, as the doorbell call handler writes them. */
    @JvmStatic
    fun info(tag: String, msg: String) = L.i(tag, msg)

    @JvmStatic
    fun debug(tag: String, msg: String) = L.d(tag, msg)

    /** A tagged warning line, as the camera settings models and the video editor's presenter write it. */
    @JvmStatic
    fun warn(tag: String, msg: String) = L.w(tag, msg)

    /** Tagged info, warning and debug lines, as the playback model writes them. */
    @JvmStatic
    fun i(tag: String, msg: String) = L.i(tag, msg)

    @JvmStatic
    fun w(tag: String, msg: String) = L.w(tag, msg)

    @JvmStatic
    fun d(tag: String, msg: String) = L.d(tag, msg)

    /** A tagged error line, as the storage panel's assists write it. */
    @JvmStatic
    fun e(tag: String, msg: String) = L.e(tag, msg)
}

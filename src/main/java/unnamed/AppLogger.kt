package unnamed

import com.calverex.smart.android.common.utils.L

/** The space pages' log (tag "Space"). */
object AppLogger {
    val logger = Logger("Space")

    class Logger(private val tag: String) {
        fun info(msg: String) = L.i(tag, msg)

        fun debug(msg: String) = L.d(tag, msg)

        fun log(msg: String) = L.d(tag, msg)
    }
}

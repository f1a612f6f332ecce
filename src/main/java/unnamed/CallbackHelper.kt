package unnamed

import com.calverex.smart.android.common.utils.L

/**
 * Notes a login request whose answer was dismissed (its page went away before the answer came).
 */
object CallbackHelper {
    private const val TAG = "CallbackHelper"

    @JvmStatic
    fun dismiss(callback: Any) {
        L.d(TAG, "dismissed ${callback.javaClass.name}")
    }
}

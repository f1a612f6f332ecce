package unnamed

import android.content.Context
import com.calverex.smart.android.common.utils.L

/** Debug log of the device management screens. */
object AppLogger2 {
    private const val TAG = "DeviceManagement"

    fun debug(msg: String) {
        L.d(TAG, msg)
    }

    /** Runs a route's work for the given context. */
    fun execute(context: Context, block: () -> Unit) {
        L.d(TAG, "execute in ${context.javaClass.simpleName}")
        block()
    }
}

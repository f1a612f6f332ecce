package unnamed

import com.calverex.smart.android.common.utils.L

/** The intelligence page's debug lines, to the app's log. */
object DebugLog {
    @JvmStatic
    fun log(message: String) {
        L.d("IntelligencePage", message)
    }
}

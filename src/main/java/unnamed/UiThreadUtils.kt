package unnamed

import com.calverex.smart.common.ktx.runOnUiThread

/** Runs work on the main thread. */
object UiThreadUtils {
    /** At once when called there, else posted to the main looper. */
    fun runOnUi(block: () -> Unit) = runOnUiThread(block)
}

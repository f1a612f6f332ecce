package unnamed

import android.os.Handler
import android.os.Looper

/** Runs work on the main thread: at once when already there, else posted; or after a delay. */
object UiThreadUtil {
    private val handler = Handler(Looper.getMainLooper())

    @JvmStatic
    fun runOnUiThread(block: () -> Unit) {
        if (Looper.myLooper() == Looper.getMainLooper()) block() else handler.post(block)
    }

    @JvmStatic
    fun postDelayed(block: () -> Unit, delayMillis: Long) {
        handler.postDelayed(block, delayMillis)
    }
}

package unnamed

import android.os.Handler
import android.os.Looper

/** Runs blocks on the main thread, always posted (also from the main thread itself). */
object MainThreadPoster {

    private val handler by lazy { Handler(Looper.getMainLooper()) }

    fun post(block: () -> Unit) {
        handler.post(block)
    }
}

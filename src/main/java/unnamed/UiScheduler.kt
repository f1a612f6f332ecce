package unnamed

import android.os.Handler
import android.os.Looper

/** Runs work on the thread a mini app's pages are drawn on (the main thread). */
open class UiScheduler(private val handler: Handler = Handler(Looper.getMainLooper())) {
    open fun post(runnable: Runnable) {
        handler.post(runnable)
    }
}

/*
 * Provides one shared background-priority thread, started on first access, with a handler bound to
 * its looper.
 */
package unnamed

import android.os.Handler
import android.os.HandlerThread
import android.os.Process

object LoopHandlerThread: HandlerThread("LoopThread", Process.THREAD_PRIORITY_BACKGROUND) {
    val handler: Handler

    init {
        // The thread must be started before its looper is read to build the handler.
        start()
        handler = Handler(looper)
    }
}

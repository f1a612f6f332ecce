package unnamed

import android.os.Handler
import android.os.Looper

/** Calls [notification] once when [timeout] ms pass after [start] without a [cancel]. */
open class ResponseTimerBase(
    private val timeout: Long,
    private val notification: () -> Unit,
    private val tag: String
) {
    private val handler = Handler(Looper.getMainLooper())
    private val fire = Runnable { notification() }

    fun start() {
        handler.removeCallbacks(fire)
        handler.postDelayed(fire, timeout)
    }

    fun cancel() {
        handler.removeCallbacks(fire)
    }

    override fun toString(): String = "$tag($timeout ms)"
}

package unnamed

import android.os.Handler
import android.os.Looper

/**
 * Counts down from the first found device to the automatic jump to pairing: (1, seconds left)
 * each second, then (3, "") to jump; stop() ends it with (2, "") when it was running.
 */
class ProgressTracker(private val listener: (Pair<Int, String>) -> Unit) {
    private val handler = Handler(Looper.getMainLooper())
    private var left = 0
    private var running = false

    private val tick = object : Runnable {
        override fun run() {
            if (!running) return
            if (left <= 0) {
                running = false
                listener(Pair(3, ""))
                return
            }
            listener(Pair(1, left.toString()))
            left--
            handler.postDelayed(this, 1000L)
        }
    }

    fun onFirstDevice() {
        if (running) return
        running = true
        left = SECONDS
        handler.post(tick)
    }

    fun stop() {
        if (!running) return
        running = false
        handler.removeCallbacks(tick)
        listener(Pair(2, ""))
    }

    companion object {
        private const val SECONDS = 5
    }
}

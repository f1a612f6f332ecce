package unnamed

import android.os.Handler
import android.os.Looper

/** Runs an action no sooner than a given time after a start (on the main thread). */
object DelayHelper {
    fun ensureMinDuration(startTime: Long, minDuration: Long, action: () -> Unit) {
        val left = minDuration - (System.currentTimeMillis() - startTime)
        if (left <= 0) {
            Handler(Looper.getMainLooper()).post(action)
        } else {
            Handler(Looper.getMainLooper()).postDelayed(action, left)
        }
    }
}

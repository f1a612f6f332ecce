package unnamed

import android.os.SystemClock
import android.view.View

/** A click listener that lets one click through per [interval] milliseconds (a double tap acts once). */
fun View.clickWithDebounce(interval: Long = 600L, action: () -> Unit) {
    var last: Long? = null
    setOnClickListener {
        val now = SystemClock.elapsedRealtime()
        if (last == null || now - last!! >= interval) {
            last = now
            action()
        }
    }
}

package unnamed

import android.os.Handler
import android.os.Looper
import androidx.viewpager2.widget.ViewPager2

/** Turns the pager to its next page every interval (milliseconds) while running. */
class AutoScroller(private val viewPager: ViewPager2, private val interval: Long) {
    private val handler = Handler(Looper.getMainLooper())

    var isRunning = false
        private set

    private val turn = object : Runnable {
        override fun run() {
            val count = viewPager.adapter?.itemCount ?: 0
            if (count > 1) viewPager.setCurrentItem((viewPager.currentItem + 1) % count, true)
            handler.postDelayed(this, interval)
        }
    }

    fun start() {
        if (isRunning) return
        isRunning = true
        handler.postDelayed(turn, interval)
    }

    fun stop() {
        isRunning = false
        handler.removeCallbacks(turn)
    }
}

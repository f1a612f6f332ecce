package unnamed

import android.os.Handler
import android.os.Looper
import com.calverex.smart.home.adv.HomeModel

/** Shows the home's stored cards again on the card pages after a delay; a new request replaces a pending one. */
object HomeCardUpdater {
    private val handler = Handler(Looper.getMainLooper())
    private val update = Runnable { HomeModel.getCardListLocal() }

    fun scheduleUpdate(delayMillis: Long) {
        handler.removeCallbacks(update)
        handler.postDelayed(update, delayMillis)
    }
}

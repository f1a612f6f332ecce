/*
 * Tracks named red-dot sources in a set and tells the smart-view service whether any remain. Every
 * add, remove or clear cancels the pending update and schedules a new one on the main thread, so a
 * burst of changes yields a single visibility call.
 */
package unnamed

import android.os.Handler
import android.os.Looper
import com.calverex.smart.common.ktx.serviceOf
import com.calverex.smart.intelligence.api.AbsSmartViewService

object DotCountManager {

    /**
     * Being a set, adding the same name twice still counts once.
     */
    var dotNames = HashSet<String>()
        private set

    private val handlerLazy = lazy {
        Handler(Looper.getMainLooper())
    }
    private val runnableLazy = lazy {
        Runnable {
            // The set is read when the runnable fires, not when it was posted, so the visibility
            // reflects the latest state.
            val hasDots = dotNames.size > 0
            serviceOf<AbsSmartViewService>()?.setRedPointVisible(hasDots)
        }
    }

    private val handler get() = handlerLazy.value
    private val runnable get() = runnableLazy.value

    private fun postUpdate(delayTime: Long) {
        handler.removeCallbacks(runnable)
        handler.postDelayed(runnable, delayTime)
    }

    fun addDot(name: String) {
        dotNames.add(name)
        DebugLog.log("addDotCount:$name ,${dotNames.size}")
        postUpdate(1000L)
    }

    fun clearDots() {
        dotNames.clear()
        postUpdate(1000L)
    }

    fun removeDot(name: String) {
        dotNames.remove(name)
        DebugLog.log("removeDotCount:$name ,${dotNames.size} ")
        // Removals post after 500ms, sooner than the 1000ms used by adds and clears.
        postUpdate(500L)
    }
}

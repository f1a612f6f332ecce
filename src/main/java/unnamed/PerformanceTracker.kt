package unnamed

import android.content.Context
import java.util.concurrent.ConcurrentHashMap

/**
 * A mini app launch's times: start and end, when its service loaded and its launch page was drawn,
 * and each page's first draw time (by mini app id and page path). Upload logs what a page has.
 */
class PerformanceTracker private constructor() {
    private val startTimes = ConcurrentHashMap<String, Long>()
    private val endTimes = ConcurrentHashMap<String, Long>()
    private val serviceLoadedTimes = ConcurrentHashMap<String, Long>()
    private val pageDrawnTimes = ConcurrentHashMap<String, Long>()
    private val drawTimes = ConcurrentHashMap<String, Long>()

    companion object {
        private val INSTANCE = PerformanceTracker()

        @JvmStatic
        fun getInstance(): PerformanceTracker = INSTANCE
    }

    fun setStartTime(miniAppId: String?, time: Long) {
        miniAppId?.let { startTimes[it] = time }
    }

    fun setEndTime(miniAppId: String?, time: Long) {
        miniAppId?.let { endTimes[it] = time }
    }

    fun markServiceLoaded(miniAppId: String?, time: Long) {
        miniAppId?.let { serviceLoadedTimes[it] = time }
    }

    fun markPageDrawn(miniAppId: String?, time: Long) {
        miniAppId?.let { pageDrawnTimes[it] = time }
    }

    /** How long the launch took to load its service, in ms: 0 until both times are known. */
    fun getServiceTime(miniAppId: String?): Long {
        val id = miniAppId ?: return 0L
        val start = startTimes[id] ?: 0L
        val loaded = serviceLoadedTimes[id] ?: 0L
        return if (start > 0L && loaded >= start) loaded - start else 0L
    }

    fun putDrawTime(key: String, time: Long) {
        drawTimes[key] = time
    }

    /** Logs the page's times; a page with no draw time yet has nothing to tell. */
    fun upload(context: Context, miniAppId: String?, pagePath: String, mode: Int) {
        val draw = drawTimes["$miniAppId$pagePath"] ?: return
        val id = miniAppId ?: return
        UniAppLog.info(
            "PerformanceTracker",
            "$id $pagePath mode $mode draw $draw start ${startTimes[id]} service ${serviceLoadedTimes[id]} drawn ${pageDrawnTimes[id]}"
        )
    }
}

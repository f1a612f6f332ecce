package unnamed

import android.os.Bundle

/** Sends the panel's tracking events to the stat service (when there is one). */
object Tracker {

    @JvmStatic
    fun trackEvent(eventId: String, params: Map<String, Any?>?) {
        StatServiceHolder.statService?.N1(eventId, params.orEmpty().mapValues { it.value?.toString() })
    }

    @JvmStatic
    fun track(eventId: String, args: Bundle?) {
        trackEvent(eventId, args?.keySet()?.associateWith { args.get(it) })
    }
}

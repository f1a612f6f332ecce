package unnamed

import com.calverex.smart.statapi.StatService

/** The scene home's analytics events, through the statistics service (nothing when none is registered). */
object AnalyticsTracker {
    private fun stat(): StatService? = ServiceManager.getInstance().findService(StatService::class.java.name) as StatService?

    @JvmStatic
    fun event(eventId: String, values: Map<String, Any?>) {
        stat()?.event(eventId, values)
    }

    @JvmStatic
    fun report(eventId: String) {
        stat()?.event(eventId)
    }
}

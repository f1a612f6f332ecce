package unnamed

import com.calverex.smart.statapi.StatService

/**
 * The personal centre's usage events, reported to the stat service (none registered: nothing is sent).
 */
object PersonalCenterAnalytics {
    @JvmStatic
    fun logEvent(eventId: String) {
        stat()?.event(eventId)
    }

    @JvmStatic
    fun logEvent(eventId: String, params: Map<String, *>) {
        stat()?.event(eventId, params)
    }

    private fun stat(): StatService? = ServiceLocator.findService(StatService::class.java.name)
}

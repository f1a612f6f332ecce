package unnamed

import com.calverex.smart.statapi.StatService

/**
 * The personal centre's usage events, reported to the stat service (none registered: nothing is sent).
 * logEvent/trackEvent and trackEventWithParams/trackWithParams are the names its callers give the same report.
 */
object Analytics2 {
    @JvmStatic
    fun logEvent(eventId: String) {
        stat()?.event(eventId)
    }

    @JvmStatic
    fun logEvent(eventId: String, params: Map<String, *>) {
        stat()?.event(eventId, params)
    }

    @JvmStatic
    fun trackEvent(eventId: String) = logEvent(eventId)

    @JvmStatic
    fun trackEventWithParams(eventId: String, params: Map<String, *>) = logEvent(eventId, params)

    @JvmStatic
    fun trackWithParams(eventId: String, params: Map<String, *>) = logEvent(eventId, params)

    private fun stat(): StatService? = ServiceLocator.findService(StatService::class.java.name)
}

package unnamed

/** The firmware pages' event tracking, handed on to the app's EventTracker. */
class AnalyticsManager private constructor() {

    fun track(eventId: String, attributes: Map<String, *> = emptyMap<String, Any>()) {
        EventTracker.trackEvent(eventId, attributes)
    }

    companion object {
        private val INSTANCE = AnalyticsManager()

        @JvmStatic
        fun getInstance(): AnalyticsManager = INSTANCE
    }
}

package unnamed

/** Reports a usage event (by its id) to the stat service. */
object AnalyticsUtils {
    @JvmStatic
    fun trackEvent(eventId: String) = CountryPickerTracker.trackEvent(null, eventId)
}

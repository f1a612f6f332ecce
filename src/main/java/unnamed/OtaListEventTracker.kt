package unnamed

/** The firmware list page's event tracking, handed on to the app's EventTracker. */
object OtaListEventTracker {
    @JvmStatic
    fun trackEvent(event: String?, params: Map<String, *>?) = EventTracker.trackEvent(event, params)
}

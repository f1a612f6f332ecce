package unnamed

/** The light scene pages' event tracking, handed on to the app's EventTracker. */
object EventTracker5 {
    @JvmStatic
    fun trackEvent(event: String?) = EventTracker.trackEvent(event)
}

package unnamed

/** The light scene pages' event tracking, handed on to the app's EventTracker. */
object LightSceneEventTracker {
    @JvmStatic
    fun trackEvent(event: String?) = EventTracker.trackEvent(event)

    /** The light scene steps' name for [trackEvent]. */
    @JvmStatic
    fun report(event: String?) = trackEvent(event)
}

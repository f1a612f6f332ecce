package unnamed

/** Sends a numbered usage event (the event's number as its id), with its values, to the stat service. */
object TrackDispatcher {
    @JvmStatic
    fun getInstance(): TrackDispatcher = this

    fun track(type: Int, params: Map<String, *>?) = EventTracker.trackEvent(type.toString(), params)
}

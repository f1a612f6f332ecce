package unnamed

/** Starts the timing of an add-device flow (the device list's default trace recorder). */
object TrackerManager {

    @JvmStatic
    fun start() = TraceRecorderManager.startSimpleRecorder()
}

package unnamed

/** The camera whose settings are open (its device id), for the pages the settings open. */
object CameraSessionManager {
    var deviceId: String? = null
}

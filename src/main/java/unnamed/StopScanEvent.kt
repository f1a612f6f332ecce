package unnamed

/** Asks the add-device home's auto scan to stop, with the reason. */
class StopScanEvent(var reason: String? = null)

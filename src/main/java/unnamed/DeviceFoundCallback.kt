package unnamed

/** Told of each device that a local search finds, by its id. */
fun interface DeviceFoundCallback {
    fun onDeviceFound(devId: String)
}

package unnamed

/** The device list adapters' log. */
object DeviceListLogger {
    fun info(message: String) = logInfo(message)
}

package unnamed

/**
 * Whether the pad layout variant is on: it is where the app runs on a pad.
 */
object ExperimentFlags {
    @JvmStatic
    fun isEnabled(): Boolean = DeviceTypeUtils.isPad()
}

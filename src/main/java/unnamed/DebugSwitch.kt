package unnamed

/**
 * The activator's switch for its extra scans (the camera page's Bluetooth scan): off unless
 * turned on.
 */
object DebugSwitch {
    @Volatile
    private var on = false

    /** The add-device home's per-device add with its automatic jump to pairing (the same switch). */
    fun isFeatureOn(): Boolean = on

    fun isProgressTrackingEnabled(): Boolean = on

    fun isEnabled(): Boolean = on

    /** A multi-mode search's first run searches by Bluetooth alone first (the same switch). */
    fun isFirstActivateMultiModeConfig(): Boolean = on

    /** The switch's state, as the view models read it. */
    val state = State()

    class State internal constructor() {
        var isEnabled: Boolean
            get() = on
            set(value) {
                on = value
            }
    }
}

package unnamed

/**
 * Whether the media controller may start a player on its own to resume music; on unless turned off.
 */
object PlaybackGate {
    @Volatile
    private var enabled = true

    @JvmStatic
    fun isEnabled(): Boolean = enabled

    @JvmStatic
    fun setEnabled(on: Boolean) {
        enabled = on
    }
}

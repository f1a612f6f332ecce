package unnamed

/**
 * The mini apps' key-value configuration, loaded by mini app id (the info dialog loads it before it
 * offers the detail entry). No line reads a value from it, so loading keeps nothing.
 */
object ConfigKvHelper {
    class ConfigKvManager {
        fun load(miniAppId: String?) {
        }
    }

    private val manager = ConfigKvManager()

    @JvmStatic
    fun getConfigKvManager(): ConfigKvManager = manager
}

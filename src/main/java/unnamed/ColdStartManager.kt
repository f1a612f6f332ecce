package unnamed

/**
 * The mini app container's cold start, run once on the first login of the process (AppLifecycleManager).
 * No line tells what it readies, so start does nothing.
 */
class ColdStartManager private constructor() {
    fun start() {
    }

    companion object {
        private val INSTANCE = ColdStartManager()

        @JvmStatic
        fun get(): ColdStartManager = INSTANCE
    }
}

package unnamed

/**
 * What the mini app container's start waits for before it counts as started (AppLifecycleManager).
 * No line names anything to wait for, so awaitReady returns at once.
 */
class StartupGate private constructor() {
    fun awaitReady() {
    }

    companion object {
        private val INSTANCE = StartupGate()

        @JvmStatic
        fun get(): StartupGate = INSTANCE
    }
}

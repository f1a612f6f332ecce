package unnamed

/**
 * The mini app container's per-login state, cleared on logout (AppLifecycleManager). No line puts
 * anything in it, so clear has nothing to drop.
 */
class SessionHolder private constructor() {
    fun clear() {
    }

    companion object {
        private val INSTANCE = SessionHolder()

        @JvmStatic
        fun get(): SessionHolder = INSTANCE
    }
}

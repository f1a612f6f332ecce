package unnamed

/** Leaving the container with no mini app open: every container page is closed. */
class AppExitManager private constructor() {
    companion object {
        private val INSTANCE = AppExitManager()

        @JvmStatic
        fun getInstance(): AppExitManager = INSTANCE
    }

    fun exit() {
        MiniAppPageStore.finishAll()
    }
}

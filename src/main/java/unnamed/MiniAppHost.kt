package unnamed

/** The environment the developer IDE debugs mini apps in, while a debug launch has set one. */
class MiniAppHost private constructor() {
    var environment: MiniAppEnvironment? = null

    companion object {
        private val INSTANCE = MiniAppHost()

        @JvmStatic
        fun getInstance(): MiniAppHost = INSTANCE
    }
}

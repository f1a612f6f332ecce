package unnamed

import com.zenlanex.smart.gzlminiapp.core.app.MiniApp

/** The environment the developer IDE debugs mini apps in, while a debug launch has set one. */
class MiniAppHost private constructor() {
    var environment: MiniAppEnvironment? = null
    private var miniApp: MiniApp? = null

    /** The mini app the environment is set for. */
    fun setMiniApp(miniApp: MiniApp?) {
        this.miniApp = miniApp
    }

    companion object {
        private val INSTANCE = MiniAppHost()

        @JvmStatic
        fun getInstance(): MiniAppHost = INSTANCE
    }
}

package unnamed

import java.util.concurrent.ConcurrentHashMap

/**
 * The theme colour of each mini app (by its id, or a panel's extra id), as its container reads it
 * from the app's config. No mini app container runs in this build, so none is kept and the
 * loading card takes the app's default style.
 */
class MiniAppThemeConfig private constructor() {

    private val themeColors = ConcurrentHashMap<String, String>()

    fun getThemeColor(miniAppId: String): String? = themeColors[miniAppId]

    companion object {
        private val INSTANCE = MiniAppThemeConfig()

        @JvmStatic
        fun getInstance(): MiniAppThemeConfig = INSTANCE
    }
}

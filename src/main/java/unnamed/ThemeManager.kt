package unnamed

import com.zenlanex.smart.gzlminiapp.core.app.MiniAppManager

/**
 * A running mini app's dark or light mode, as its container pages apply it: dark when the mini
 * app's theme colour is dark, else when the app itself is dark (the loading page's rule).
 */
class ThemeManager private constructor() {
    companion object {
        private val INSTANCE = ThemeManager()

        @JvmStatic
        fun getInstance(): ThemeManager = INSTANCE
    }

    private fun isDark(miniAppId: String?): Boolean =
        if (miniAppId.isNullOrEmpty()) ThemeColorUtils.isDefaultDark()
        else ThemeColorUtils.isDarkColor(MiniAppThemeConfig.getInstance().getThemeColor(miniAppId))

    /** Sets the mini app's mode. */
    fun applyTheme(miniAppId: String?, extraId: String?) {
        MiniAppManager.getInstance().getMiniApp(miniAppId, extraId)?.setDarkMode(isDark(miniAppId))
    }

    /** Sets the mini app's mode again and tells its script when the mode changed. */
    fun refreshTheme(miniAppId: String?, extraId: String?) {
        val app = MiniAppManager.getInstance().getMiniApp(miniAppId, extraId) ?: return
        val dark = isDark(miniAppId)
        if (dark != app.isDarkMode) {
            app.setDarkMode(dark)
            app.onThemeChange(dark)
        }
    }
}

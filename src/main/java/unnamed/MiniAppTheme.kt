package unnamed

/**
 * A mini app's theme, by its id: dark when the theme colour its container keeps
 * (MiniAppThemeConfig) is a dark colour.
 */
class MiniAppTheme private constructor(private val dark: Boolean) {

    fun isDark(): Boolean = dark

    companion object {
        /** A theme is read afresh each time (getTheme): there is nothing cached to reset. */
        @JvmStatic
        fun reset() {
        }

        @JvmStatic
        fun getTheme(miniAppId: String?): MiniAppTheme {
            val color = if (miniAppId.isNullOrEmpty()) null else MiniAppThemeConfig.getInstance().getThemeColor(miniAppId)
            return MiniAppTheme(ThemeColorUtils.isDarkColor(color))
        }
    }
}

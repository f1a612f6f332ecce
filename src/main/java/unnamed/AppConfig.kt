package unnamed

/** What the camera pages opened from the home are given: the camera pages' theme (1 light, 2 dark). */
object AppConfig {
    private const val THEME_LIGHT = 1
    private const val THEME_DARK = 2

    private fun themeId(): Int = if (AppConfigHelper.isDarkTheme()) THEME_DARK else THEME_LIGHT

    @JvmStatic
    fun getPlaybackConfig(): Int = themeId()

    @JvmStatic
    fun getLocalPhotoParam(): Int = themeId()
}

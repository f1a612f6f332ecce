package unnamed

/** Whether the app shows its dark theme now. */
object ThemeModeChecker {
    fun isDarkMode(): Boolean = ThemeUtils.isDarkMode()
}

package unnamed

/** Whether the app shows its dark theme now. */
object ThemeModeChecker {
    fun isDarkMode(): Boolean = ThemeUtils.isDarkMode()

    /** The checker itself, as the DPC skeleton names it. */
    val checker: ThemeModeChecker get() = this

    fun isDark(): Boolean = isDarkMode()

    fun isNightMode(): Boolean = isDarkMode()

    /** Whether the system's (not the app's) setting is dark. */
    fun isSystemDarkMode(): Boolean =
        (ServiceLocator.getAppContext().resources.configuration.uiMode and
            android.content.res.Configuration.UI_MODE_NIGHT_MASK) == android.content.res.Configuration.UI_MODE_NIGHT_YES
}

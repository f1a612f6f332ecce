package unnamed

/** Whether the app shows its dark theme now. */
object ThemeModeChecker {
    fun isDarkMode(): Boolean = ThemeUtils.isDarkMode()

    /** The checker itself, as the DPC skeleton names it. */
    val checker: ThemeModeChecker get() = this

    fun isDark(): Boolean = isDarkMode()

    fun isNightMode(): Boolean = isDarkMode()
}

package unnamed

/**
 * The mini app container's theme cache, refreshed when the app's mode changes (AppLifecycleManager).
 * The themes are read afresh each time (MiniAppTheme.getTheme), so there is nothing to refresh.
 */
object ThemeCache {
    @JvmStatic
    fun refresh() {
    }
}

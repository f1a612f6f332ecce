package unnamed

/**
 * The container's timing switches: navigation timing (MonitorInterceptor) is logged in debug runs;
 * the loading page's quick-exit window is the given default.
 */
object DurationUtils {
    @JvmStatic
    fun isEnabled(): Boolean = MiniAppUtils.isDebug()

    @JvmStatic
    fun timeoutOf(defaultMillis: Long): Long = defaultMillis
}

package unnamed

/**
 * The container's timing switches: navigation timing (MonitorInterceptor) is logged in debug runs;
 * the loading page's quick-exit window is the given default.
 */
object DurationUtils {
    @JvmStatic
    fun isEnabled(): Boolean = MiniAppUtils.isDebug()

    /** The duration the container hands its manager at start: no line tells of one, so 0. */
    @JvmStatic
    fun getDuration(): Long = 0L

    /** The JS engine's code cache, as the info dialog shows it: no engine here keeps one. */
    @JvmStatic
    fun getCodeCacheInfo(): String = ""

    @JvmStatic
    fun timeoutOf(defaultMillis: Long): Long = defaultMillis
}

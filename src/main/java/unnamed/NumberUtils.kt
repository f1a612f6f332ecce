package unnamed

/** Number parsing with a fallback. */
object NumberUtils {
    /** [text] as a Long, or [default] when it is null or no number. */
    @JvmStatic
    fun parseLongOrDefault(text: String?, default: Long): Long = text?.trim()?.toLongOrNull() ?: default
}

package unnamed

/** Number parsing with a fallback. */
object NumberUtils {
    /** [text] as a Long, or [default] when it is null or no number. */
    @JvmStatic
    fun parseLongOrDefault(text: String?, default: Long): Long = text?.trim()?.toLongOrNull() ?: default

    /** [value] rounded half-up to [scale] decimals. */
    @JvmStatic
    fun round(scale: Int, value: Double): Float =
        java.math.BigDecimal.valueOf(value).setScale(scale, java.math.RoundingMode.HALF_UP).toFloat()
}

package unnamed

/** Text formatting: a format text (%s, %d ...) with its arguments. */
object StringFormatUtil {
    @JvmStatic
    fun formatString(format: String, vararg args: Any?): String = String.format(format, *args)
}

package unnamed

/** Whether a text is a plain decimal number ("12", "-3.5"). */
object NumericChecker {
    private val NUMBER = Regex("-?\\d+(\\.\\d+)?")

    @JvmStatic
    fun isNumeric(text: String?): Boolean = text != null && NUMBER.matches(text)
}

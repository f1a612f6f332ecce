package unnamed

/** Data point codes: a standard code is a plain lower-case word list ("switch_led", "temp_value"). */
object DpCodeValidator {

    private val STANDARD = Regex("[a-z][a-z0-9]*(_[a-z0-9]+)*")

    @JvmStatic
    fun isStandardCode(code: String?): Boolean = code != null && STANDARD.matches(code)
}

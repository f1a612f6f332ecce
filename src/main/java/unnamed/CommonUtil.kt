package unnamed

/** Small formatting helpers. */
object CommonUtil {
    /** A number of one digit gets a leading zero: 7 gives "07", 12 gives "12". */
    @JvmStatic
    fun pad(value: Int): String = if (value in 0..9) "0$value" else value.toString()
}

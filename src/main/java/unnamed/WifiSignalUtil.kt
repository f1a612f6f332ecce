package unnamed

/** A Wi-Fi signal in percent as one to three bars (0 for none). */
object WifiSignalUtil {
    @JvmStatic
    fun getSignalLevel(signal: Int): Int = when {
        signal >= 70 -> 3
        signal >= 40 -> 2
        signal > 0 -> 1
        else -> 0
    }
}

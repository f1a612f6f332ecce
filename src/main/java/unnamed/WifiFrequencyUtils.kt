package unnamed

/** Tells the Wi-Fi band from a channel frequency in MHz. */
object WifiFrequencyUtils {
    fun is24G(frequency: Int): Boolean = frequency in 2400..2500

    fun is5G(frequency: Int): Boolean = frequency in 4900..5900
}

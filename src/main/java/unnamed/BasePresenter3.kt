package unnamed

/**
 * The Wi-Fi list pages' presenter base (those pages, WifiItemListFragment and its presenters, are
 * still out); the flow's view model keeps the rows it lists, the list's adapter draws them.
 */
abstract class BasePresenter3 {

    /**
     * One row of a Wi-Fi list: the network's name, its signal level (0 to 4), its band (2: 5 GHz,
     * which devices do not join), whether it has a password, where it sits in the list (the first
     * and last rows get rounded corners) and whether its icons are hidden.
     */
    class WifiFreqBean(
        private val ssid: String,
        private val rssiLevel: Int,
        private val band: Int,
        private val secure: Boolean,
        private val first: Boolean,
        private val last: Boolean,
        private val hideIcons: Boolean
    ) {
        fun getSsid(): String = ssid

        fun getRssiLevel(): Int = rssiLevel

        fun getBand(): Int = band

        fun isSecure(): Boolean = secure

        fun isFirst(): Boolean = first

        fun isLast(): Boolean = last

        fun isHideIcons(): Boolean = hideIcons
    }
}

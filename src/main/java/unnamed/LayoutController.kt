package unnamed

/**
 * Drives a space page's loads through its loader (cache, batch, firstLoad): each consume loads;
 * loads until the first answer (restart) count as the first load, and reset starts over.
 */
class LayoutController(private val loader: (Boolean, Boolean, Boolean) -> Unit) {
    private var firstLoad = true

    fun consume(updateEnv: Boolean, updateDevices: Boolean = false) {
        loader(updateEnv, updateDevices, firstLoad)
    }

    /** An answer came: later loads are no longer the first. */
    fun restart() {
        firstLoad = false
    }

    fun reset() {
        firstLoad = true
    }
}

package unnamed

/**
 * Runs a space page's loads one at a time through its loader (cache, batch, firstLoad): consume
 * starts a load unless one runs (the newest consume meanwhile waits for restart), restart ends the
 * running load, reset drops a waiting one and makes the next load the first again.
 */
class LayoutController(private val loader: (Boolean, Boolean, Boolean) -> Unit) {
    private var running = false
    private var firstLoad = true
    private var waiting: Pair<Boolean, Boolean>? = null

    fun consume(updateEnv: Boolean, updateDevices: Boolean = false) {
        if (running) {
            waiting = updateEnv to updateDevices
            return
        }
        running = true
        val first = firstLoad
        firstLoad = false
        loader(updateEnv, updateDevices, first)
    }

    fun restart() {
        running = false
        waiting?.let {
            waiting = null
            consume(it.first, it.second)
        }
    }

    fun reset() {
        running = false
        waiting = null
        firstLoad = true
    }
}

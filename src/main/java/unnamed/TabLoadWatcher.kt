package unnamed

import java.util.concurrent.ConcurrentHashMap

/**
 * Launches waiting for a mini app's tab instance to finish loading: each is told the tab's launch
 * state (2 loaded) by the tab page that loads it, then dropped.
 */
object TabLoadWatcher {
    fun interface LaunchListener {
        fun onLaunchStateChanged(state: Int)
    }

    private val listeners = ConcurrentHashMap<String, MutableList<LaunchListener?>>()

    fun waitForLoad(miniAppId: String?, listener: LaunchListener) {
        listeners.getOrPut(miniAppId.orEmpty()) { java.util.Collections.synchronizedList(mutableListOf()) }.add(listener)
    }

    fun getListeners(miniAppId: String?): MutableList<LaunchListener?>? = listeners[miniAppId.orEmpty()]
}

package unnamed

import com.calverex.smart.statapi.StatService

/** Reports the pairing flow's events to the stat service. */
class ActivatorManager private constructor() {

    /** The hotspot scan's outcome: 1 a device hotspot was seen, 0 none, 2 no scan result yet. */
    fun trackHotspotScanResult(result: Int) {
        val stat = ServiceLocator.findService(StatService::class.java.name) as StatService?
        stat?.event("activator_hotspot_scan", mapOf("result" to result))
    }

    private val pageCallbacks = LinkedHashSet<Any>()
    private val savedDevices = LinkedHashMap<String, String>()

    /** Keeps a page's callback while the page takes part in the pairing flow. */
    fun addCallback(callback: Any) {
        synchronized(pageCallbacks) { pageCallbacks.add(callback) }
    }

    fun removeCallback(callback: Any?) {
        synchronized(pageCallbacks) { pageCallbacks.remove(callback) }
    }

    /** Records a device a scan found (its unique id by product id), for the later pairing steps. */
    fun saveDevice(pid: String?, uniqueId: String?) {
        if (pid == null || uniqueId == null) return
        synchronized(savedDevices) { savedDevices[uniqueId] = pid }
    }

    companion object {
        private val INSTANCE = ActivatorManager()

        @JvmStatic
        fun getInstance(): ActivatorManager = INSTANCE
    }
}

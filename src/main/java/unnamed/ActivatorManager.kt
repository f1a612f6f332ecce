package unnamed

import com.calverex.smart.statapi.StatService

/** Reports the pairing flow's events to the stat service. */
class ActivatorManager private constructor() {

    /** The hotspot scan's outcome: 1 a device hotspot was seen, 0 none, 2 no scan result yet. */
    fun trackHotspotScanResult(result: Int) {
        val stat = ServiceLocator.findService(StatService::class.java.name) as StatService?
        stat?.event("activator_hotspot_scan", mapOf("result" to result))
    }

    companion object {
        private val INSTANCE = ActivatorManager()

        @JvmStatic
        fun getInstance(): ActivatorManager = INSTANCE
    }
}

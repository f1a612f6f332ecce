/*
 * Sends analytics events with device and scene details through a stat service that is looked up
 * lazily on first use. Each method builds a parameter map and passes it with an event id to N1. If
 * the lookup yields null, the calls do nothing.
 */
package unnamed

import android.os.Build
import com.calverex.smart.statapi.StatService

object AppInfoStatTracker {
    /**
     * Lazy runs the lookup once and caches the result, a null one included, so the service is not
     * looked up again later.
     */
    private val statService = lazy { ServiceLocator.findService(StatService::class.java.name) as StatService? }

    fun trackPhoneInfo() {
        val params = mapOf(
            "phoneBrand" to Build.BRAND,
            "phoneMode" to "${Build.MANUFACTURER}-${Build.MODEL}"
        )
        statService.value?.N1("thing_kl5l4vdfh82a878r986qgrpojuchc3ox", params)
    }

    /**
     * A null sceneType is sent as a null map value rather than being left out.
     */
    fun trackSceneType(sceneType: Int?) {
        val params = mapOf(
            "sceneType" to sceneType?.toString()
        )
        statService.value?.N1("thing_SXVWEHO5Kqi2sD3iVESPDzRg5HGXSN3m", params)
    }

    /**
     * Returns null when no stat service was found.
     */
    fun trackEvent(eventId: String, map: Map<String, String> = emptyMap()): Unit? {
        return statService.value?.N1(eventId, map)
    }

    fun trackPhoneType(type: String) {
        val params = mapOf(
            "type" to type,
            "phoneBrand" to Build.BRAND,
            "phoneMode" to "${Build.MANUFACTURER}-${Build.MODEL}"
        )
        statService.value?.N1("thing_jqj2b96f6u0j8w3azlh9krla3bf39kyo", params)
    }
}

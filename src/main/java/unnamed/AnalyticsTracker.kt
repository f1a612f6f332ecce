package unnamed

import com.calverex.smart.statapi.StatService

/** The scene home's analytics events, through the statistics service (nothing when none is registered). */
object AnalyticsTracker {
    private fun stat(): StatService? = ServiceManager.getInstance().findService(StatService::class.java.name) as StatService?

    @JvmStatic
    fun event(eventId: String, values: Map<String, Any?>) {
        stat()?.event(eventId, values)
    }

    /** The same tracker, as the add-device home's auto scan reports through it. */
    @JvmStatic
    fun getInstance(): AnalyticsTracker = this

    fun trackWifiConfigClick() = report("activator_scan_wifi_config_click")

    fun trackBluetoothConfigClick() = report("activator_scan_bluetooth_config_click")

    @JvmStatic
    fun report(eventId: String) {
        stat()?.event(eventId)
    }

    /** An event with one value. */
    @JvmStatic
    fun trackEvent(eventId: String, key: String, value: Any?) = event(eventId, mapOf(key to value))

    /** An event with its values. */
    @JvmStatic
    fun trackEvent(eventId: String, values: Map<String, Any?>) = event(eventId, values)

    /** The address with the parameters added to its query. */
    fun appendParams(url: String, params: Map<String, String>): String =
        params.entries.fold(android.net.Uri.parse(url).buildUpon()) { b, (k, v) -> b.appendQueryParameter(k, v) }.build().toString()
}

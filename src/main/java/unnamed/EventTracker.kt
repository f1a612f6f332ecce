package unnamed

import android.os.Bundle
import com.calverex.smart.statapi.StatService

/** Reports the pages' usage events, with their parameters, to the stat service. */
object EventTracker {
    @JvmStatic
    fun getInstance(): EventTracker = this

    @get:JvmName("instance")
    val instance: EventTracker
        get() = this

    @JvmStatic
    @JvmOverloads
    fun trackEvent(event: String?, params: Map<String, *>? = null) {
        if (event.isNullOrEmpty()) return
        val stat = ServiceLocator.findService(StatService::class.java.name) as StatService? ?: return
        if (params.isNullOrEmpty()) stat.event(event) else stat.event(event, params)
    }

    @JvmStatic
    fun trackEventWithParams(event: String?, params: Map<String, *>?) = trackEvent(event, params)

    @JvmStatic
    @JvmOverloads
    fun track(event: String?, params: Map<String, *>? = null) = trackEvent(event, params)

    @JvmStatic
    fun track(event: String?, bundle: Bundle?) =
        trackEvent(event, bundle?.keySet()?.associateWith { @Suppress("DEPRECATION") bundle.get(it) })

    @JvmStatic
    @JvmOverloads
    fun event(event: String?, params: Map<String, *>? = null) = trackEvent(event, params)

    /** A device detail row's event, with the device the page shows (its devId and pid). */
    @JvmStatic
    fun track(event: String?, page: Any?, device: com.calverex.smart.sdk.bean.DeviceBean?) =
        trackEvent(event, device?.let { mapOf("devId" to it.devId, "pid" to it.productId) })

    /** A click on a device detail row, with the device the page shows. */
    @JvmStatic
    fun trackClick(event: String?, page: Any?, device: com.calverex.smart.sdk.bean.DeviceBean?) = track(event, page, device)
}

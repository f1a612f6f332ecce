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
}

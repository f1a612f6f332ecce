/*
 * Every track variant funnels into trackEvent, which looks the StatService up by class name on
 * each call and drops the event without error when none is registered.
 */
package unnamed

import android.content.Context
import com.calverex.smart.android.common.utils.L
import com.calverex.smart.statapi.StatService

/**
 * Reports the pages' clicks, page views and events to the stat service; messages and exceptions
 * go to the log.
 */
object CountryPickerTracker {
    @JvmStatic
    fun track(context: Context?, event: String) = trackEvent(context, event)

    /**
     * trackClick and trackPage add a "type" parameter: trackClick(ctx, "ok") sends event "ok" with
     * {type=click}.
     */
    @JvmStatic
    fun trackClick(context: Context?, event: String) = trackEvent(context, event, mapOf("type" to "click"))

    @JvmStatic
    fun trackPage(context: Context?, page: String) = trackEvent(context, page, mapOf("type" to "page"))

    @JvmStatic
    @JvmOverloads
    fun trackEvent(context: Context?, event: String, params: Map<String, *>? = null) {
        val stat = ServiceLocator.findService(StatService::class.java.name) as StatService? ?: return
        // Null or empty params send the bare event, so track(ctx, "x") and trackEvent(ctx, "x",
        // emptyMap()) report the same.
        if (params.isNullOrEmpty()) stat.event(event) else stat.event(event, params)
    }

    @JvmStatic
    fun trackMessage(context: Context?, message: String?) {
        L.i(TAG, message)
    }

    @JvmStatic
    fun trackException(context: Context?, e: Throwable?) {
        L.e(TAG, e?.message, e)
    }

    private const val TAG = "Tracker"
}
